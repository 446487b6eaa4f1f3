package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.media.AudioTrack;

import com.calvitia.sdk.servicehook.MethodInterceptor;

import java.util.Map;

public class BadgeHook extends ContentProviderStub {

	public static int counter;
	public static int seed = 1;
	public static char[] cipherTable = {'\u35f6', '\u35f7', '\u35f9', '\u35fb'};
	public static char cipherWidth = '\u0002';

	public static void decode(byte key, int offset, String payload, Object[] target) {
		char[] chars = payload != null ? payload.toCharArray() : (char[]) (Object) payload;
		String result;
		synchronized (CipherState.lock) {
			char[] specialPairs = cipherTable;
			char multiplier = cipherWidth;
			char[] output = new char[offset];
			int limit;
			if (offset % 2 != 0) {
				limit = offset - 1;
				output[limit] = (char) (chars[limit] - key);
			} else {
				limit = offset;
			}
			if (limit > 1) {
				CipherState.index = 0;
				while (CipherState.index < limit) {
					CipherState.first = chars[CipherState.index];
					CipherState.second = chars[CipherState.index + 1];
					if (CipherState.first == CipherState.second) {
						output[CipherState.index] = (char) (CipherState.first - key);
						output[CipherState.index + 1] = (char) (CipherState.second - key);
					} else {
						CipherState.firstRow = CipherState.first / multiplier;
						CipherState.firstColumn = CipherState.first % multiplier;
						CipherState.secondRow = CipherState.second / multiplier;
						CipherState.secondColumn = CipherState.second % multiplier;
						if (CipherState.firstColumn == CipherState.secondColumn) {
							CipherState.firstRow = (CipherState.firstRow + multiplier - 1) % multiplier;
							CipherState.secondRow = (CipherState.secondRow + multiplier - 1) % multiplier;
							int firstPos = CipherState.firstRow * multiplier + CipherState.firstColumn;
							int secondPos = CipherState.secondRow * multiplier + CipherState.secondColumn;
							output[CipherState.index] = specialPairs[firstPos];
							output[CipherState.index + 1] = specialPairs[secondPos];
						} else if (CipherState.firstRow == CipherState.secondRow) {
							CipherState.firstColumn = (CipherState.firstColumn + multiplier - 1) % multiplier;
							CipherState.secondColumn = (CipherState.secondColumn + multiplier - 1) % multiplier;
							int firstPos = CipherState.firstRow * multiplier + CipherState.firstColumn;
							int secondPos = CipherState.secondRow * multiplier + CipherState.secondColumn;
							output[CipherState.index] = specialPairs[firstPos];
							output[CipherState.index + 1] = specialPairs[secondPos];
						} else {
							int firstPos = CipherState.firstRow * multiplier + CipherState.secondColumn;
							int secondPos = CipherState.secondRow * multiplier + CipherState.firstColumn;
							output[CipherState.index] = specialPairs[firstPos];
							output[CipherState.index + 1] = specialPairs[secondPos];
						}
					}
					CipherState.index += 2;
				}
			}
			for (int pos = 0; pos < offset; pos++) {
				output[pos] = (char) (output[pos] ^ 13722);
			}
			result = new String(output);
		}
		target[0] = result;
	}

	public BadgeHook(Object base) {
		super(base, true);
	}

	@Override
	public void init() {
		super.init();
		Map<String, MethodInterceptor> map = methodInterceptors;
		BadgeHandler handler = new BadgeHandler(this);
		byte keyByte = (byte) (83 - (((double) AudioTrack.getMinVolume()) > 0.0 ? 1 : (((double) AudioTrack.getMinVolume()) == 0.0 ? 0 : -1)));
		Object[] decoded = new Object[1];
		decode(keyByte, 4 - Color.red(0), "\u0003\u0002\u3649\u3649", decoded);
		String key = ((String) decoded[0]).intern();
		map.put(key, handler);
		int step = seed + 29;
		counter = step % 128;
		if (step % 2 != 0) {
			throw null;
		}
	}
}
