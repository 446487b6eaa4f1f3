package com.calvitia.sdk.hook;

public class StringDecoder3 extends HookBase {

    public static int cursor;
    public static int seed = 1;
    public static char[] charTable = {};

    public StringDecoder3(Object i) {
        super(i);
    }

    /**
     * Decodes a string from {@link #charTable}; the result is stored in {@code decodedResult[0]}.
     */
    public static void decodeString(int[] fileIndexArr, String name, boolean z, Object[] decodedResult) {
        try {
            byte[] readDataBytes = name != null ? name.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (ByteCipherState.lock) {
                int startIntIndex = fileIndexArr[0];
                byte[] bytes = readDataBytes;
                int i2 = fileIndexArr[1];
                int i3 = fileIndexArr[2];
                int i4 = fileIndexArr[3];
                char[] cArr = charTable;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, startIntIndex, cArr2, 0, i2);
                if (bytes != null) {
                    char[] cArr3 = new char[i2];
                    ByteCipherState.index = 0;
                    char c = 0;
                    while (ByteCipherState.index < i2) {
                        if (bytes[ByteCipherState.index] == 1) {
                            cArr3[ByteCipherState.index] = (char) (((cArr2[ByteCipherState.index] << 1) + 1) - c);
                        } else {
                            cArr3[ByteCipherState.index] = (char) ((cArr2[ByteCipherState.index] << 1) - c);
                        }
                        c = cArr3[ByteCipherState.index];
                        ByteCipherState.index++;
                    }
                    cArr2 = cArr3;
                }
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    System.arraycopy(cArr4, 0, cArr2, i2 - i4, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i2 - i4);
                }
                if (z) {
                    char[] cArr5 = new char[i2];
                    ByteCipherState.index = 0;
                    while (ByteCipherState.index < i2) {
                        cArr5[ByteCipherState.index] = cArr2[(i2 - ByteCipherState.index) - 1];
                        ByteCipherState.index++;
                    }
                    cArr2 = cArr5;
                }
                if (i3 > 0) {
                    ByteCipherState.index = 0;
                    while (ByteCipherState.index < i2) {
                        cArr2[ByteCipherState.index] = (char) (cArr2[ByteCipherState.index] - fileIndexArr[2]);
                        ByteCipherState.index++;
                    }
                }
                result = new String(cArr2);
            }
            decodedResult[0] = result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void initialize() {
        HookBuilder.DefaultHandler handler = new HookBuilder.DefaultHandler();
        int[] fileIndexArr = {};
        Object[] tmp = new Object[1];
        decodeString(fileIndexArr, "", true, tmp);
        String name = ((String) tmp[0]).intern();
        addMethodProxy(name, handler);
        int i = seed + 31;
        cursor = i % 128;
        if (i % 2 != 0) {
            int i3 = 68 / 0;
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
