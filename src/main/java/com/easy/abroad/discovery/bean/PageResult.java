/*
 * Serializable holder for one page of loaded data: a result code, the payload, whether more pages
 * follow, the page number, and a failure if one occurred. The fields are public and can also be
 * reached through getters and setters. Data and error may be null, so a caller must check them
 * before use.
 */
package com.easy.abroad.discovery.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class PageResult<T> implements Serializable {
  public int code;
  @Nullable public T data;
  public boolean hasMore;
  public int page;
  @Nullable public Throwable error;

  public final int getCode() {
    return this.code;
  }

  @Nullable
  public final T getData() {
    return this.data;
  }

  public final boolean isHasMore() {
    return this.hasMore;
  }

  public final int getPage() {
    return this.page;
  }

  @Nullable
  public final Throwable getError() {
    return this.error;
  }

  public final void setCode(int code) {
    this.code = code;
  }

  public final void setData(@Nullable T data) {
    this.data = data;
  }

  public final void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  public final void setPage(int page) {
    this.page = page;
  }

  public final void setError(@Nullable Throwable error) {
    this.error = error;
  }
}
