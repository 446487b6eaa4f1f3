package com.easy.abroad.event;

/**
 * Final class with no declared members beyond its implicit constructor.
 */
public final class EventLogger {
}
