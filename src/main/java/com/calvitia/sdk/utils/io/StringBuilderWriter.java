package com.calvitia.sdk.utils.io;

import java.io.Serializable;
import java.io.Writer;

/**
 * {@link Writer} implementation that outputs to a {@link StringBuilder}.
 *
 * NOTE: This implementation, as an alternative to {@link java.io.StringWriter}
 * provides an <strong>un-synchronized</strong> (i.e. for use in a single thread) implementation.
 * For safe usage with multiple {@link Thread}s then
 * {@link java.io.StringWriter} should be used.
 */
public class StringBuilderWriter extends Writer implements Serializable {

	/**
	 * The builder is shared rather than copied, so text written here is visible to anyone holding
	 * the same StringBuilder, including a builder passed to the constructor.
	 */
	public final StringBuilder buffer;

	/**
	 * Creates a new instance with a default capacity.
	 */
	public StringBuilderWriter() {
		this.buffer = new StringBuilder();
	}

	/**
	 * Creates a new instance with the given capacity.
	 *
	 * @param capacity
	 *            The initial capacity of the underlying {@link StringBuilder}.
	 */
	public StringBuilderWriter(final int capacity) {
		this.buffer = new StringBuilder(capacity);
	}

	/**
	 * Creates a new instance which uses the given builder.
	 *
	 * @param builder
	 *            The String builder. A {@code null} value will use a default
	 *            initial size.
	 */
	public StringBuilderWriter(final StringBuilder builder) {
		// A null builder falls back to a new empty one, so buffer is never null.
		this.buffer = builder != null ? builder : new StringBuilder();
	}

	/**
	 * This is a no-op
	 */
	@Override
	public void close() {
		// ignore
	}

	/**
	 * This is a no-op
	 */
	@Override
	public void flush() {
		// ignore
	}

	/**
	 * Returns the underlying builder.
	 *
	 * @return The underlying builder
	 */
	public StringBuilder getBuffer() {
		return this.buffer;
	}

	/**
	 * Writes a String to the {@link StringBuilder}.
	 *
	 * @param value
	 *            The value to write
	 */
	@Override
	public void write(final String value) {
		// A null string is skipped instead of being appended as the text "null".
		if (value != null) {
			this.buffer.append(value);
		}
	}

	/**
	 * Writes a portion of a character array to the {@link StringBuilder}.
	 *
	 * @param value
	 *            The value to write from
	 * @param offset
	 *            The index of the first char to write
	 * @param length
	 *            The number of chars to write
	 */
	@Override
	public void write(final char[] value, final int offset, final int length) {
		// A null array is skipped; a bad offset or length is left to StringBuilder, which throws
		// IndexOutOfBoundsException.
		if (value != null) {
			this.buffer.append(value, offset, length);
		}
	}

	/**
	 * Returns {@link StringBuilder#toString()}.
	 *
	 * @return The contents of the String builder.
	 */
	@Override
	public String toString() {
		return this.buffer.toString();
	}

	@Override
	public Writer append(final char value) {
		buffer.append(value);
		return this;
	}

	@Override
	public Writer append(final CharSequence value) {
		// Unlike write(String), a null sequence reaches StringBuilder, which appends the four
		// characters "null".
		buffer.append(value);
		return this;
	}

	@Override
	public Writer append(final CharSequence value, final int start, final int end) {
		// end is exclusive: start 2 and end 5 append three characters.
		buffer.append(value, start, end);
		return this;
	}

}
