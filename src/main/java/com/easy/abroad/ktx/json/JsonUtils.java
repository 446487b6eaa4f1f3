package com.easy.abroad.ktx.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * The one Gson the app serialises its models and caches with: no HTML escaping, and numbers in
 * untyped maps/lists read as Long or Double (the same settings as the HTTP client's converter).
 */
public final class JsonUtils {

  public static final Gson gson = JsonKt.gsonBuilder().create();

  private JsonUtils() {
  }

  public static Gson gson() {
    return gson;
  }

  public static Gson getGson() {
    return gson;
  }

  public static String toJson(Object obj) {
    return gson.toJson(obj);
  }
}
