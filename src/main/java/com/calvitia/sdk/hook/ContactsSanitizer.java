package com.calvitia.sdk.hook;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ContactsSanitizer extends ProxyBase {

    private static final String WHATSAPP = "com.whatsapp";
    private static final String ANDROID_CURSOR_ITEM = "vnd.android.cursor.item";

    public final String tag2;

    public ContactsSanitizer(Object obj) {
        super(obj, true);
        tag2 = "";
    }

    @Override
    public void init() {
        super.init();

        Object[] name = new Object[1];
        decryptString("", null, null, 127 + TextUtils.indexOf("", "", 0, 0), name);
        this.methodHooks.put(((String) name[0]).intern(), new UriSanitizingHandler());

        name = new Object[1];
        decryptString("", null, null, 128 + MotionEvent.axisFromString(""), name);
        this.methodHooks.put(((String) name[0]).intern(), new BatchOperationHandler());

        name = new Object[1];
        decryptString("", null, null, 128 + TextUtils.lastIndexOf("", '0', 0, 0), name);
        this.methodHooks.put(((String) name[0]).intern(), new BundleSanitizingHandler());

        name = new Object[1];
        decryptString("", null, null, 127 + View.MeasureSpec.getMode(0), name);
        this.methodHooks.put(((String) name[0]).intern(), new ArgumentSanitizingHandler());
    }

    public final String describeColumn(int columnType, Cursor cursor, int index) {
        switch (columnType) {
            case 0:
                return "undefine";
            case 1:
                return String.valueOf(cursor.getInt(index));
            case 2:
                return String.valueOf(cursor.getFloat(index));
            case 3:
                return cursor.getString(index);
            case 4:
                return " Blob.size[" + cursor.getBlob(index).length + "] ";
            default:
                return "";
        }
    }

    public final void logCursorRows(Cursor cursor, String[] projections) {
        if (cursor == null) {
            return;
        }
        try {
            String projectionInfo = "";
            if (projections != null) {
                for (String str : projections) {
                    projectionInfo = projectionInfo + str + ",";
                }
            }
            String queryResults = "";
            cursor.moveToFirst();
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    queryResults = queryResults + "{" + cursor.getColumnName(i) + " : " + describeColumn(cursor.getType(i), cursor, i) + "}";
                }
            }
            Logger.r("contactsProvider Query [%s] result = %s", projectionInfo, queryResults);
            cursor.moveToFirst();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void sanitizeArguments(Object[] objArr) {
        int indexOfInstance = HookBuilder.indexOfInstance(objArr, Uri.class);
        if (indexOfInstance != -1) {
            Uri uri = (Uri) objArr[indexOfInstance];
            if (uri.toString().contains("account_type") && uri.toString().contains(WHATSAPP)) {
                objArr[indexOfInstance] = Uri.parse(uri.toString().replaceAll(WHATSAPP, ""));
            }
        }
        int indexOfInstance2 = HookBuilder.indexOfInstance(objArr, Bundle.class);
        if (indexOfInstance2 != -1) {
            Bundle bundle = (Bundle) objArr[indexOfInstance2];
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    if (!str2.contains(WHATSAPP) || str2.contains(ANDROID_CURSOR_ITEM)) {
                        continue;
                    }
                    bundle.putString(str, str2.replaceAll(WHATSAPP, ""));
                } else if (obj instanceof String[]) {
                    String[] strArr = (String[]) obj;
                    for (int i = 0; i < strArr.length; i++) {
                        String str3 = strArr[i];
                        if (str3.contains(WHATSAPP) && !str3.contains(ANDROID_CURSOR_ITEM)) {
                            strArr[i] = str3.replaceAll(WHATSAPP, "");
                        }
                    }
                    bundle.putStringArray(str, strArr);
                }
            }
        }
    }

    public class UriSanitizingHandler extends ContentQueryHandler {
        private UriSanitizingHandler() {
            super();
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            ContactsSanitizer.this.sanitizeArguments(objArr);
            return super.invokeOriginal(obj, method, objArr);
        }
    }

    public class BatchOperationHandler extends ProxyHandler {
        private BatchOperationHandler() {
            super();
        }

        // Rewrites the account_type value held in each batched operation.
        @Override
        @SuppressWarnings("unchecked")
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int indexOfInstance = HookBuilder.indexOfInstance(objArr, ArrayList.class);
            if (objArr[indexOfInstance] != null) {
                for (ContentProviderOperation operation : (ArrayList<ContentProviderOperation>) objArr[indexOfInstance]) {
                    try {
                        if (CompatChecker.q()) {
                            ArrayMap arrayMap = (ArrayMap) ReflectUtils.getObjectField(operation, "mValues");
                            if (arrayMap.containsKey("account_type")) {
                                arrayMap.put("account_type", "" + (String) arrayMap.get("account_type"));
                            }
                        } else {
                            ContentValues contentValues = (ContentValues) ReflectUtils.getObjectField(operation, "mValues");
                            if (contentValues.containsKey("account_type")) {
                                contentValues.put("account_type", "" + (String) contentValues.get("account_type"));
                            }
                        }
                    } catch (Throwable th) {
                        Logger.d(th);
                    }
                }
            }
            return super.invokeOriginal(obj, method, objArr);
        }
    }

    public class BundleSanitizingHandler extends ProxyHandler {
        private BundleSanitizingHandler() {
            super();
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            ContactsSanitizer.this.sanitizeArguments(objArr);
            return super.invokeOriginal(obj, method, objArr);
        }
    }

    public class ArgumentSanitizingHandler extends ProxyHandler {
        private ArgumentSanitizingHandler() {
            super();
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            ContactsSanitizer.this.sanitizeArguments(objArr);
            return super.invokeOriginal(obj, method, objArr);
        }
    }

    public static boolean useIsoBytes = true;
    public static boolean useCharArray = true;
    public static char[] alphabet = {};
    public static int shiftKey = 40;

    // Decodes an encoded string by reversed table lookup and stores it in resultOutput[0].
    public static void decryptString(String encryptedString, int[] intArray, String charArrayString, int baseOffset, Object[] resultOutput) {
        try {
            char[] charArray = (charArrayString != null) ? charArrayString.toCharArray() : null;
            byte[] isoBytes = (encryptedString != null) ? encryptedString.getBytes("ISO-8859-1") : null;

            synchronized (SharedState2.lock) {
                String decryptedString = "";

                // Local reference to alphabet and shift key
                char[] alphabetRef = alphabet;
                int shiftValue = shiftKey;

                if (useIsoBytes) {
                    char[] tempArray = new char[SharedState2.secondValue = isoBytes.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int reverseIndex = SharedState2.secondValue - 1 - SharedState2.firstValue;
                        tempArray[SharedState2.firstValue] = (char) (alphabetRef[isoBytes[reverseIndex] + baseOffset] - shiftValue);
                        SharedState2.firstValue++;
                    }
                    decryptedString = new String(tempArray);

                } else if (useCharArray) {
                    char[] tempArray = new char[SharedState2.secondValue = charArray.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int reverseIndex = SharedState2.secondValue - 1 - SharedState2.firstValue;
                        tempArray[SharedState2.firstValue] = (char) (alphabetRef[charArray[reverseIndex] - baseOffset] - shiftValue);
                        SharedState2.firstValue++;
                    }
                    decryptedString = new String(tempArray);

                } else {
                    char[] tempArray = new char[SharedState2.secondValue = intArray.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int reverseIndex = SharedState2.secondValue - 1 - SharedState2.firstValue;
                        tempArray[SharedState2.firstValue] = (char) (alphabetRef[intArray[reverseIndex] - baseOffset] - shiftValue);
                        SharedState2.firstValue++;
                    }
                    decryptedString = new String(tempArray);
                }

                resultOutput[0] = decryptedString;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
