package com.quatetix.gplayapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read-only view shared by BadgeContainer and its Builder. */
public interface BadgeContainerOrBuilder extends MessageLiteOrBuilder {
    List<Image> getImageList();

    int getImageCount();

    Image getImage(int index);

    List<Badge> getBadgeList();

    int getBadgeCount();

    Badge getBadge(int index);

    boolean hasTitle();

    String getTitle();

    ByteString getTitleBytes();
}
