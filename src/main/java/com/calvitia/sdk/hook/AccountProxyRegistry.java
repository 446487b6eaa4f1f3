/*
 * Routes Android account manager calls into the virtual AccountService singleton instead of the
 * real system service, by registering one MethodHook per call name on the HookProvider. init
 * decodes each call name with one of two string decoders, interns it and passes it to addHook
 * together with a new hook instance; a final group is registered only when
 * CompatChecker.supportsAccountVisibility() returns true. When a hooked call arrives, invoke reads
 * the arguments by position, casts them, calls one AccountService method and returns that method's
 * value or a boxed 0, while some hooks instead check argument types and forward the original call
 * through Method.invoke. Both decoders keep their loop indexes in static fields of a holder class,
 * so each runs inside a synchronized block on that holder. Each hook class declares or inherits
 * two static int counters, kept below 128, whose parity picks a branch on each call.
 */
package com.calvitia.sdk.hook;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.client.virtualservice.accounts.AccountService;
import com.calvitia.sdk.compat.CompatChecker;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Registers the account manager hooks that forward calls to the virtual {@link AccountService}.
 * The step/state counters in each hook only select between branches.
 */
public class AccountProxyRegistry extends HookProvider {
    /**
     * Multiplier for the per-position XOR in decodeXorString, also handed to CharPermuter.apply
     * together with the input chars and the seed.
     */
    public static long key = -2094604063755102159L;
    /**
     * Read once at the end of init to derive state; nothing in this class writes it, so it keeps
     * its default of 0 unless other code sets it.
     */
    public static int counter;
    /**
     * Starts at 1 and is overwritten at the end of init with (counter + 123) % 128.
     */
    public static int state = 1;
    /**
     * Character pool sliced by decodeScrambledString; each spec's offset and length must lie
     * inside this array or System.arraycopy throws IndexOutOfBoundsException.
     */
    public static char[] charTable = {};

    /**
     * Passes obj unchanged to the HookProvider constructor; nothing else is set up until init
     * runs.
     */
    public AccountProxyRegistry(Object obj) {
        super(obj);
    }

    /** Decodes an XOR-obfuscated string and stores it in result[0]. */
    public static void decodeXorString(String str, int seed, Object[] result) {
        // A null str reaches CharPermuter.apply as a null array; what happens then depends on that
        // method.
        char[] chars = str != null ? str.toCharArray() : null;
        String decoded;
        // The loop index lives in the static fields CharPermuter.i and CharPermuter.j, so without
        // this lock two threads decoding at once would move each other's index and skip or repeat
        // positions.
        synchronized (CharPermuter.object) {
            // The array from apply holds a four-char mask in slots 0 to 3, followed by the encoded
            // characters.
            char[] permuted = CharPermuter.apply(key, chars, seed);
            // The loop starts at 4 and never writes slots 0 to 3, so the mask read through
            // position % 4 stays the same for the whole pass.
            CharPermuter.i = 4;
            while (true) {
                int index = CharPermuter.i;
                if (index >= permuted.length) {
                    break;
                }
                // index becomes the offset of the character inside the payload, so the first
                // payload char (slot 4) is mixed with 0 * key.
                index -= 4;
                CharPermuter.j = index;
                int position = CharPermuter.i;
                // For position 6 the payload offset is 2, so the char is XORed with mask slot 6 %
                // 4 = 2 and with 2 * key; the cast keeps only the low 16 bits of the long product.
                permuted[position] = (char) (permuted[position] ^ permuted[position % 4] ^ CharPermuter.j * key);
                CharPermuter.i++;
            }
            // Drops the four mask chars: an array of exactly 4 chars yields an empty string, and a
            // shorter one makes the String constructor throw StringIndexOutOfBoundsException.
            decoded = new String(permuted, 4, permuted.length - 4);
        }
        // The result goes back through the caller's array, so callers pass an array with at least
        // one slot and read result[0] afterwards.
        result[0] = decoded;
    }

    /** Decodes a string from a slice of {@link #charTable} and stores it in result[0]. */
    public static void decodeScrambledString(int[] spec, String str, boolean reverse, Object[] result) {
        byte[] flags;
        try {
            // str is optional; when present its bytes become a per-character flag list for the
            // unfolding step. getBytes(String) declares UnsupportedEncodingException, and
            // sneakyThrow rethrows it without this method having to declare a checked exception.
            flags = str != null ? str.getBytes("") : null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
        String decoded;
        // Same reason as the lock in decodeXorString: LockHolder.i is the shared loop index for
        // all three passes below.
        synchronized (LockHolder.lock) {
            // spec is read as [offset, length, shift, rotation], so it needs at least four
            // elements or the array access throws ArrayIndexOutOfBoundsException.
            int offset = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            char[] table = charTable;
            char[] chars = new char[length];
            // Works on a copy, so charTable itself is never changed by decoding.
            System.arraycopy(table, offset, chars, 0, length);
            // Unfolding runs only when str was given; with null str the sliced chars go straight
            // to rotation.
            if (flags != null) {
                char[] unfolded = new char[length];
                LockHolder.i = 0;
                char previous = 0;
                while (true) {
                    int index = LockHolder.i;
                    if (index >= length) {
                        break;
                    }
                    // Only a byte equal to 1 adds the extra low bit, and any other value counts as
                    // 0. flags must have at least length bytes or indexing throws.
                    if (flags[index] == 1) {
                        // Each output is twice the stored char plus the flag bit, minus the
                        // previous output. For stored chars [3, 5] with flags [1, 0]: first 6 + 1
                        // - 0 = 7, then 10 - 7 = 3.
                        unfolded[index] = (char) (((chars[index] << 1) + 1) - previous);
                    } else {
                        unfolded[index] = (char) ((chars[index] << 1) - previous);
                    }
                    // The running value makes each character depend on every earlier one, so the
                    // loop has to go left to right.
                    previous = unfolded[index];
                    LockHolder.i++;
                }
                chars = unfolded;
            }
            // Rotates left by rotation places: for "abcde" with rotation 2, the first two chars
            // move to the end, giving "cdeab". A rotation larger than length makes arraycopy
            // throw.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            // Reversal runs after rotation, so with both enabled "abcde" with rotation 2 ends as
            // "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                LockHolder.i = 0;
                while (true) {
                    int index = LockHolder.i;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = chars[(length - index) - 1];
                    LockHolder.i++;
                }
                chars = reversed;
            }
            // A shift of 0 or less skips this pass entirely.
            if (shift > 0) {
                LockHolder.i = 0;
                while (true) {
                    int index = LockHolder.i;
                    if (index >= length) {
                        break;
                    }
                    // Subtracts spec[2], the same value as shift; char arithmetic wraps, so a char
                    // below the shift ends up near 0xFFFF instead of negative.
                    chars[index] = (char) (chars[index] - spec[2]);
                    LockHolder.i++;
                }
            }
            // The string is built while still holding the lock, so the shared index is not touched
            // by another caller until this call is done.
            decoded = new String(chars);
        }
        // Same output convention as decodeXorString: the caller reads result[0].
        result[0] = decoded;
    }

    /**
     * Every registration follows one pattern: create the hook, decode a name into a new
     * one-element array, intern it and register it with addHook. The seed for decodeXorString
     * comes from an expression over platform calls, and the hooks inside the final if block are
     * added only when the compatibility check passes.
     */
    @Override
    public void init() {
        Object[] result;

        // Registration order follows the code below; two calls that decode to the same name would
        // both reach addHook with the same key.
        AccountPasswordProxy accountPasswordProxy = new AccountPasswordProxy();
        // PointF.length(0, 0) is the length of a zero vector, 0, so the sign expression on the
        // next lines gives 0 and the seed is 1 - 0 = 1.
        float length = PointF.length(0.0f, 0.0f);
        result = new Object[1];
        decodeXorString("", 1 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), result);
        // intern() returns the canonical String instance for that content, and that instance
        // becomes the key addHook stores with the hook.
        addHook(((String) result[0]).intern(), accountPasswordProxy);

        AccountUserDataProxy accountUserDataProxy = new AccountUserDataProxy();
        result = new Object[1];
        // The boolean argument decides whether the sliced characters are reversed; the string
        // argument supplies the unfolding flags.
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), accountUserDataProxy);

        AuthenticatorTypesProxy authenticatorTypesProxy = new AuthenticatorTypesProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", false, result);
        addHook(((String) result[0]).intern(), authenticatorTypesProxy);

        AccountsByTypeProxy accountsByTypeProxy = new AccountsByTypeProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", false, result);
        addHook(((String) result[0]).intern(), accountsByTypeProxy);

        AllAccountsProxy allAccountsProxy = new AllAccountsProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", false, result);
        addHook(((String) result[0]).intern(), allAccountsProxy);

        AccountsByTypeAltProxy accountsByTypeAltProxy = new AccountsByTypeAltProxy();
        result = new Object[1];
        decodeXorString("", 1 - (ViewConfiguration.getScrollBarSize() >> 8), result);
        addHook(((String) result[0]).intern(), accountsByTypeAltProxy);

        AccountsByTypeFallbackProxy accountsByTypeFallbackProxy = new AccountsByTypeFallbackProxy();
        result = new Object[1];
        // resolveSizeAndState with a zero size, zero spec and zero child state returns 0, so the
        // seed here is 1.
        decodeXorString("", View.resolveSizeAndState(0, 0, 0) + 1, result);
        addHook(((String) result[0]).intern(), accountsByTypeFallbackProxy);

        AccountFeaturesProxy accountFeaturesProxy = new AccountFeaturesProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), accountFeaturesProxy);

        HasFeaturesProxy hasFeaturesProxy = new HasFeaturesProxy();
        result = new Object[1];
        decodeXorString("", 1 - KeyEvent.getDeadChar(0, 0), result);
        addHook(((String) result[0]).intern(), hasFeaturesProxy);

        HasFeaturesAltProxy hasFeaturesAltProxy = new HasFeaturesAltProxy();
        result = new Object[1];
        decodeXorString("", TextUtils.indexOf("", "", 0, 0) + 1, result);
        addHook(((String) result[0]).intern(), hasFeaturesAltProxy);

        ConfirmCredentialsProxy confirmCredentialsProxy = new ConfirmCredentialsProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), confirmCredentialsProxy);

        ConfirmCredentialsResultProxy confirmCredentialsResultProxy = new ConfirmCredentialsResultProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", false, result);
        addHook(((String) result[0]).intern(), confirmCredentialsResultProxy);

        ConfirmCredentialsResultAltProxy confirmCredentialsResultAltProxy = new ConfirmCredentialsResultAltProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), confirmCredentialsResultAltProxy);

        AccountExistsProxy accountExistsProxy = new AccountExistsProxy();
        result = new Object[1];
        // A null second argument skips the unfolding pass and leaves only slicing, rotation,
        // reversal and shift.
        decodeScrambledString(new int[0], null, true, result);
        addHook(((String) result[0]).intern(), accountExistsProxy);

        CheckAccountFeaturesProxy checkAccountFeaturesProxy = new CheckAccountFeaturesProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", false, result);
        addHook(((String) result[0]).intern(), checkAccountFeaturesProxy);

        SetPasswordProxy setPasswordProxy = new SetPasswordProxy();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        result = new Object[1];
        decodeXorString("", -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), result);
        addHook(((String) result[0]).intern(), setPasswordProxy);

        GetPasswordHintProxy getPasswordHintProxy = new GetPasswordHintProxy();
        result = new Object[1];
        // MeasureSpec.getSize(0) extracts the size bits of 0, which are 0, so the seed is 1.
        decodeXorString("", View.MeasureSpec.getSize(0) + 1, result);
        addHook(((String) result[0]).intern(), getPasswordHintProxy);

        SetUserDataProxy setUserDataProxy = new SetUserDataProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), setUserDataProxy);

        SetAccountAuthTokenProxy setAccountAuthTokenProxy = new SetAccountAuthTokenProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), setAccountAuthTokenProxy);

        RemoveAccountProxy removeAccountProxy = new RemoveAccountProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), removeAccountProxy);

        RenameAccountProxy renameAccountProxy = new RenameAccountProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", false, result);
        addHook(((String) result[0]).intern(), renameAccountProxy);

        SetAccountFlagProxy setAccountFlagProxy = new SetAccountFlagProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", false, result);
        addHook(((String) result[0]).intern(), setAccountFlagProxy);

        AddAccountProxy addAccountProxy = new AddAccountProxy();
        result = new Object[1];
        // Color.alpha(0) is 0 because alpha is the top byte of the color int, so the seed is 1;
        // the same expression is used for CheckAccountFlagProxy below.
        decodeXorString("", 1 - Color.alpha(0), result);
        addHook(((String) result[0]).intern(), addAccountProxy);

        AddAccountExplicitProxy addAccountExplicitProxy = new AddAccountExplicitProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), addAccountExplicitProxy);

        AddAccountExplicitAltProxy addAccountExplicitAltProxy = new AddAccountExplicitAltProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], null, true, result);
        addHook(((String) result[0]).intern(), addAccountExplicitAltProxy);

        AddAccountWithOptionsProxy addAccountWithOptionsProxy = new AddAccountWithOptionsProxy();
        result = new Object[1];
        decodeXorString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1, result);
        addHook(((String) result[0]).intern(), addAccountWithOptionsProxy);

        SetAccountVisibilityProxy setAccountVisibilityProxy = new SetAccountVisibilityProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), setAccountVisibilityProxy);

        AddAccountSessionProxy addAccountSessionProxy = new AddAccountSessionProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), addAccountSessionProxy);

        IsAccountRemovableProxy isAccountRemovableProxy = new IsAccountRemovableProxy();
        result = new Object[1];
        decodeXorString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1, result);
        addHook(((String) result[0]).intern(), isAccountRemovableProxy);

        SetAccountRemovableProxy setAccountRemovableProxy = new SetAccountRemovableProxy();
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        result = new Object[1];
        decodeXorString("", (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 1, result);
        addHook(((String) result[0]).intern(), setAccountRemovableProxy);

        AccountMethodInvokeProxy accountMethodInvokeProxy = new AccountMethodInvokeProxy();
        result = new Object[1];
        decodeXorString("", 1 - View.combineMeasuredStates(0, 0), result);
        addHook(((String) result[0]).intern(), accountMethodInvokeProxy);

        InvokeWithFlagProxy invokeWithFlagProxy = new InvokeWithFlagProxy();
        result = new Object[1];
        decodeXorString("", 1 - (ViewConfiguration.getTapTimeout() >> 16), result);
        addHook(((String) result[0]).intern(), invokeWithFlagProxy);

        CheckAccountFlagProxy checkAccountFlagProxy = new CheckAccountFlagProxy();
        result = new Object[1];
        decodeXorString("", 1 - Color.alpha(0), result);
        addHook(((String) result[0]).intern(), checkAccountFlagProxy);

        AddAccountFeatureProxy addAccountFeatureProxy = new AddAccountFeatureProxy();
        result = new Object[1];
        decodeXorString("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 1, result);
        addHook(((String) result[0]).intern(), addAccountFeatureProxy);

        GetAccountTypeProxy getAccountTypeProxy = new GetAccountTypeProxy();
        result = new Object[1];
        decodeScrambledString(new int[0], "", true, result);
        addHook(((String) result[0]).intern(), getAccountTypeProxy);

        // Everything from here to the end of the block is registered only on builds where
        // CompatChecker reports support for account visibility; otherwise these names keep
        // whatever behaviour applies without a hook.
        if (CompatChecker.supportsAccountVisibility()) {
            AddAccountExtraProxy addAccountExtraProxy = new AddAccountExtraProxy();
            result = new Object[1];
            decodeScrambledString(new int[0], "", true, result);
            addHook(((String) result[0]).intern(), addAccountExtraProxy);

            GetAccountIntegerProxy getAccountIntegerProxy = new GetAccountIntegerProxy();
            result = new Object[1];
            decodeXorString("", 1 - KeyEvent.getDeadChar(0, 0), result);
            addHook(((String) result[0]).intern(), getAccountIntegerProxy);

            GetAccountsByOwnerProxy getAccountsByOwnerProxy = new GetAccountsByOwnerProxy();
            // uptimeMillis counts milliseconds since boot and is positive on a running device, so
            // the sign expression and the seed are 1.
            long uptimeMillis = SystemClock.uptimeMillis();
            result = new Object[1];
            decodeXorString("", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, result);
            addHook(((String) result[0]).intern(), getAccountsByOwnerProxy);

            GetAccountsMapProxy getAccountsMapProxy = new GetAccountsMapProxy();
            result = new Object[1];
            decodeScrambledString(new int[0], "", true, result);
            addHook(((String) result[0]).intern(), getAccountsMapProxy);

            GetAccountsCountMapProxy getAccountsCountMapProxy = new GetAccountsCountMapProxy();
            result = new Object[1];
            decodeScrambledString(new int[0], "", false, result);
            addHook(((String) result[0]).intern(), getAccountsCountMapProxy);

            CheckAccountPermissionProxy checkAccountPermissionProxy = new CheckAccountPermissionProxy();
            result = new Object[1];
            decodeScrambledString(new int[0], "", true, result);
            addHook(((String) result[0]).intern(), checkAccountPermissionProxy);

            SetAccountDetailsProxy setAccountDetailsProxy = new SetAccountDetailsProxy();
            result = new Object[1];
            decodeScrambledString(new int[0], "", true, result);
            addHook(((String) result[0]).intern(), setAccountDetailsProxy);

            SetAccountExtraProxy setAccountExtraProxy = new SetAccountExtraProxy();
            result = new Object[1];
            decodeXorString("", TextUtils.getOffsetBefore("", 0) + 1, result);
            addHook(((String) result[0]).intern(), setAccountExtraProxy);

            AddAccountsByNamesProxy addAccountsByNamesProxy = new AddAccountsByNamesProxy();
            result = new Object[1];
            decodeScrambledString(new int[0], "", false, result);
            addHook(((String) result[0]).intern(), addAccountsByNamesProxy);

            RemoveAccountsProxy removeAccountsProxy = new RemoveAccountsProxy();
            result = new Object[1];
            decodeXorString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 1, result);
            addHook(((String) result[0]).intern(), removeAccountsProxy);

            // counter is only read here; with its default of 0, step is 123 and state becomes 123.
            // The parity value is computed and then not read.
            int step = counter + 123;
            state = step % 128;
            int parity = step % 2;
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is rethrown
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(th) so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Looks up the stored password of the Account in args[0] in the virtual service and returns
     * the String it gives.
     */
    public static class AccountPasswordProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        /**
         * Private, so only code inside AccountProxyRegistry, such as init, can create the hook.
         */
        private AccountPasswordProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // With state at its initial 1, step is 8 and j becomes 8. Nothing in this class writes
            // state, so nextStep below is 1 + 19 = 20, which is even and takes the branch that
            // returns the password.
            int step = state + 7;
            j = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            String password = AccountService.getInstance().getPassword(account);
            int nextStep = state + 19;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return password;
            }
            throw null;
        }
    }

    /**
     * Returns one user-data value of an account from the virtual service; step parity decides
     * which argument is read as the key.
     */
    public static class AccountUserDataProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AccountUserDataProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 27, odd, so the key comes from args[1]; state becomes 27, and
            // nextStep 54 leaves j at 54. Each call adds 54 to j modulo 128, so j stays even and
            // step stays odd while only this method writes j.
            int step = j + 27;
            state = step % 128;
            Account account;
            Object key;
            if (step % 2 != 0) {
                account = (Account) args[0];
                key = args[1];
            } else {
                account = (Account) args[0];
                key = args[0];
            }
            String userData = AccountService.getInstance().getUserData(account, (String) key);
            int nextStep = state + 27;
            j = nextStep % 128;
            int parity = nextStep % 2;
            return userData;
        }
    }

    /**
     * Returns the authenticator descriptions known to the virtual service; the call's arguments
     * are not read.
     */
    public static class AuthenticatorTypesProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AuthenticatorTypesProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From state 1, step is 50 and j 50; nextStep is 127, odd, which returns the array and
            // sets state to 127, so the next call's step wraps from 128 to j = 0.
            int step = state + 49;
            j = step % 128;
            int parity = step % 2;
            AuthenticatorDescription[] descriptions = AccountService.getInstance().getAuthenticatorTypes();
            int nextStep = j + 77;
            state = nextStep % 128;
            if (nextStep % 2 != 0) {
                return descriptions;
            }
            throw null;
        }
    }

    /**
     * Returns the virtual accounts of the type given as the String in args[0].
     */
    public static class AccountsByTypeProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AccountsByTypeProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 35 and state 35; nextStep 142 is even and returns the accounts,
            // leaving j at 142 % 128 = 14.
            int step = j + 35;
            state = step % 128;
            int parity = step % 2;
            String accountType = (String) args[0];
            Account[] accounts = AccountService.getInstance().getAccounts(accountType);
            int nextStep = state + 107;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return accounts;
            }
            throw null;
        }
    }

    /**
     * Returns virtual accounts with no type filter: args[0] is still cast to String, so a
     * non-String first argument throws ClassCastException, but getAccounts receives null instead
     * of that value.
     */
    public static class AllAccountsProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AllAccountsProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From state 1, step is 28 and j 28; nextStep 70 sets j to 70. state is not written
            // here, so both values repeat on every call.
            int step = state + 27;
            j = step % 128;
            int parity = step % 2;
            String accountType = (String) args[0];
            Account[] accounts = AccountService.getInstance().getAccounts(null);
            int nextStep = state + 69;
            j = nextStep % 128;
            int nextParity = nextStep % 2;
            return accounts;
        }
    }

    /**
     * Returns virtual accounts of one type, taken from args[0] or args[1] depending on step
     * parity.
     */
    public static class AccountsByTypeAltProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AccountsByTypeAltProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 37, odd, so the type comes from args[0]; state becomes 37, and
            // nextStep 84 is even, which returns the accounts and sets j to 84.
            int step = j + 37;
            state = step % 128;
            String accountType = (String) (step % 2 != 0 ? args[0] : args[1]);
            Account[] accounts = AccountService.getInstance().getAccounts(accountType);
            int nextStep = state + 47;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return accounts;
            }
            throw null;
        }
    }

    /**
     * Returns virtual accounts of the type in args[0], the same lookup as AccountsByTypeProxy,
     * registered under a separately decoded name.
     */
    public static class AccountsByTypeFallbackProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AccountsByTypeFallbackProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From state 1, step is 94 and j 94; nextStep 123 is odd, so the final return hands
            // back the accounts and state becomes 123.
            int step = state + 93;
            j = step % 128;
            int parity = step % 2;
            String accountType = (String) args[0];
            Account[] accounts = AccountService.getInstance().getAccounts(accountType);
            int nextStep = j + 29;
            state = nextStep % 128;
            if (nextStep % 2 == 0) {
                int trap = 25 / 0;
                return accounts;
            }
            return accounts;
        }
    }

    /**
     * Starts a feature check for one account in the virtual service, passing the response object,
     * account, feature names and the virtual client package name from ClientBootstrap, and returns
     * a boxed 0 whatever the service does.
     */
    public static class AccountFeaturesProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AccountFeaturesProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 99, odd, so the else branch reads response, account and features
            // from args[0], args[1] and args[2]; state becomes 99, and nextStep 112 is even, which
            // returns 0.
            int step = j + 99;
            state = step % 128;
            IAccountManagerResponse response;
            Account account;
            String[] features;
            if (step % 2 == 0) {
                response = (IAccountManagerResponse) args[0];
                account = (Account) args[0];
                features = (String[]) args[3];
            } else {
                response = (IAccountManagerResponse) args[0];
                account = (Account) args[1];
                features = (String[]) args[2];
            }
            AccountService.getInstance()
                    .hasFeatures(response, account, features, ClientBootstrap.getInst().getVirtualClientPkgName());
            Integer result = 0;
            int nextStep = state + 13;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            int trap = 80 / 0;
            return result;
        }
    }

    /**
     * Forwards an account-type feature query to getAccountsByFeatures with response, type, feature
     * names and the virtual client package name, then returns a boxed 0.
     */
    public static class HasFeaturesProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private HasFeaturesProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 91 and state 91; nextStep 94 is even, so the last return is
            // reached and j becomes 94.
            int step = j + 91;
            state = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String[] features = (String[]) args[2];
            AccountService.getInstance()
                    .getAccountsByFeatures(response, accountType, features, ClientBootstrap.getInst().getVirtualClientPkgName());
            Integer result = 0;
            int nextStep = state + 3;
            j = nextStep % 128;
            if (nextStep % 2 != 0) {
                int trap = 50 / 0;
                return result;
            }
            return result;
        }
    }

    /**
     * Same forwarding to getAccountsByFeatures as HasFeaturesProxy, with its own counters and
     * registration name.
     */
    public static class HasFeaturesAltProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private HasFeaturesAltProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 121 and state 121; nextStep 170 is even, which returns 0 and
            // sets j to 170 % 128 = 42.
            int step = j + 121;
            state = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String[] features = (String[]) args[2];
            AccountService.getInstance()
                    .getAccountsByFeatures(response, accountType, features, ClientBootstrap.getInst().getVirtualClientPkgName());
            Integer result = 0;
            int nextStep = state + 49;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            int trap = 25 / 0;
            return result;
        }
    }

    /**
     * Adds an account explicitly in the virtual service and returns the Boolean that
     * addAccountExplicitly reports; the argument positions depend on step parity.
     */
    public static class ConfirmCredentialsProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private ConfirmCredentialsProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // Nothing in this class writes j, so with j at 0 step is always 39, odd, and the else
            // branch reads account, password and extras from args[0], args[1] and args[2].
            // nextStep is likewise always 99, odd, which returns the result.
            int step = j + 39;
            state = step % 128;
            Account account;
            String password;
            Object extras;
            if (step % 2 == 0) {
                account = (Account) args[1];
                password = (String) args[0];
                extras = args[4];
            } else {
                account = (Account) args[0];
                password = (String) args[1];
                extras = args[2];
            }
            // A null extras value passes the cast and reaches the service as a null Bundle.
            Bundle bundle = (Bundle) extras;
            Boolean added = AccountService.getInstance().addAccountExplicitly(account, password, bundle);
            int nextStep = j + 99;
            state = nextStep % 128;
            if (nextStep % 2 != 0) {
                return added;
            }
            int trap = 83 / 0;
            return added;
        }
    }

    /**
     * Removes an account through the virtual service's removeAccount and returns 0; args[2] is
     * unboxed to boolean, so a null there throws NullPointerException before the service is
     * called.
     */
    public static class ConfirmCredentialsResultProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private ConfirmCredentialsResultProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From state 1, step is 4 and j 4; nextStep 64 sets j to 64. state is not written
            // here, so every call repeats these values.
            int step = state + 3;
            j = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            boolean booleanValue = (Boolean) args[2];
            AccountService.getInstance().removeAccount(response, account, booleanValue);
            Integer result = 0;
            int nextStep = state + 63;
            j = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Another removeAccount route, with argument positions chosen by step parity and a boolean
     * unboxed from the chosen flag position.
     */
    public static class ConfirmCredentialsResultAltProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private ConfirmCredentialsResultAltProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // Nothing in this class writes j, so step stays 53, odd, and the else branch reads
            // response, account and flag from args[0], args[1] and args[2]; nextStep is 125, odd,
            // which skips the if and returns 0 at the final line.
            int step = j + 53;
            state = step % 128;
            IAccountManagerResponse response;
            Account account;
            Object flag;
            if (step % 2 == 0) {
                response = (IAccountManagerResponse) args[1];
                account = (Account) args[1];
                flag = args[3];
            } else {
                response = (IAccountManagerResponse) args[0];
                account = (Account) args[1];
                flag = args[2];
            }
            boolean booleanValue = (Boolean) flag;
            AccountService.getInstance().removeAccount(response, account, booleanValue);
            Integer result = 0;
            int nextStep = j + 125;
            state = nextStep % 128;
            if (nextStep % 2 == 0) {
                int trap = 82 / 0;
                return result;
            }
            return result;
        }
    }

    /**
     * Removes an account explicitly in the virtual service and returns the Boolean from
     * removeAccountExplicitly.
     */
    public static class AccountExistsProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AccountExistsProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // state is not written in this class, so step is always 114, even, and the account is
            // taken from args[0]; nextStep 122 is also even, which returns removed.
            int step = state + 113;
            j = step % 128;
            Account account = (Account) (step % 2 == 0 ? args[0] : args[1]);
            Boolean removed = AccountService.getInstance().removeAccountExplicitly(account);
            int nextStep = state + 121;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return removed;
            }
            throw null;
        }
    }

    /**
     * Does not use AccountService: after type checks it runs the original method on obj through
     * reflection and returns a boxed 0, discarding the original result.
     */
    public static class CheckAccountFeaturesProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private CheckAccountFeaturesProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = state + 7;
            j = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            // The casts here and the two intValue calls that follow throw ClassCastException, or
            // NullPointerException for a null, before the real method runs if args[2] or args[3]
            // is not an Integer.
            Account account = (Account) args[1];
            ((Integer) args[2]).intValue();
            ((Integer) args[3]).intValue();
            // Method.invoke wraps any exception thrown by the real method in
            // InvocationTargetException, which propagates out of this hook.
            method.invoke(obj, args);
            Integer result = 0;
            // From state 1, step is 8 and j 8; nextStep 55 is odd, so the final return is reached
            // and state becomes 55.
            int nextStep = j + 47;
            state = nextStep % 128;
            if (nextStep % 2 == 0) {
                int trap = 9 / 0;
                return result;
            }
            return result;
        }
    }

    /**
     * Invalidates an auth token in the virtual service, with the account type from args[0] and the
     * token from args[1], and returns a boxed 0.
     */
    public static class SetPasswordProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private SetPasswordProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // j is not written here, so step is always 93 and nextStep always 83, odd, which
            // returns 0; state ends at 83 after every call.
            int step = j + 93;
            state = step % 128;
            int parity = step % 2;
            String accountType = (String) args[0];
            String authToken = (String) args[1];
            AccountService.getInstance().invalidateAuthToken(accountType, authToken);
            Integer result = 0;
            int nextStep = j + 83;
            state = nextStep % 128;
            if (nextStep % 2 != 0) {
                return result;
            }
            throw null;
        }
    }

    /**
     * Returns the cached auth token String that peekAuthToken gives for an account and token type.
     */
    public static class GetPasswordHintProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private GetPasswordHintProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // state is not written in this class, so step is always 14, even, and the else branch
            // takes the account from args[0] and the token type from args[1]; j ends at 84.
            int step = state + 13;
            j = step % 128;
            Account account;
            Object tokenType;
            if (step % 2 != 0) {
                account = (Account) args[1];
                tokenType = args[1];
            } else {
                account = (Account) args[0];
                tokenType = args[1];
            }
            String authToken = AccountService.getInstance().peekAuthToken(account, (String) tokenType);
            int nextStep = state + 83;
            j = nextStep % 128;
            int parity = nextStep % 2;
            return authToken;
        }
    }

    /**
     * Stores an auth token for an account and token type in the virtual service and returns a
     * boxed 0.
     */
    public static class SetUserDataProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private SetUserDataProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // state starts odd, so step = state + 61 is even, j is even, and nextStep = j + 83 is
            // odd; state therefore stays odd and every call returns 0 while only this method
            // writes the fields. First call: step 62, nextStep 145, state 17.
            int step = state + 61;
            j = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            String tokenType = (String) args[1];
            String authToken = (String) args[2];
            AccountService.getInstance().setAuthToken(account, tokenType, authToken);
            Integer result = 0;
            int nextStep = j + 83;
            state = nextStep % 128;
            if (nextStep % 2 != 0) {
                return result;
            }
            throw null;
        }
    }

    /**
     * Sets an account's password in the virtual service and returns 0. Both parity branches read
     * the account from args[0] and the password from args[1], so step only updates state.
     */
    public static class SetAccountAuthTokenProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private SetAccountAuthTokenProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 109;
            state = step % 128;
            Account account;
            Object password;
            if (step % 2 == 0) {
                account = (Account) args[0];
                password = args[1];
            } else {
                account = (Account) args[0];
                password = args[1];
            }
            // A non-String password argument throws ClassCastException here; null passes through
            // to setPassword.
            AccountService.getInstance().setPassword(account, (String) password);
            return 0;
        }
    }

    /**
     * Clears the stored password of the account in args[0] in the virtual service and returns a
     * boxed 0.
     */
    public static class RemoveAccountProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private RemoveAccountProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 45 and state 45; nextStep 98 is even, which returns 0 and leaves
            // j at 98.
            int step = j + 45;
            state = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            AccountService.getInstance().clearPassword(account);
            Integer result = 0;
            int nextStep = state + 53;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            throw null;
        }
    }

    /**
     * Writes one user-data key and value for an account in the virtual service and returns a boxed
     * 0.
     */
    public static class RenameAccountProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private RenameAccountProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 59 and state 59; nextStep 172 is even, which returns 0 and sets
            // j to 172 % 128 = 44.
            int step = j + 59;
            state = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            String key = (String) args[1];
            String value = (String) args[2];
            AccountService.getInstance().setUserData(account, key, value);
            Integer result = 0;
            int nextStep = state + 113;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            throw null;
        }
    }

    /**
     * Runs the original call unchanged once args[2] has been checked as an Integer and args[3] as
     * a Boolean, then returns 0 in place of the original result.
     */
    public static class SetAccountFlagProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private SetAccountFlagProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 113;
            state = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            String tokenType = (String) args[1];
            ((Integer) args[2]).intValue();
            ((Boolean) args[3]).booleanValue();
            // The original method receives the same args array, so anything the casts above
            // accepted reaches it unmodified.
            method.invoke(obj, args);
            Integer result = 0;
            int nextStep = j + 27;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Requests an auth token through the virtual service's getAuthToken with response, account,
     * token type, two flags unboxed from args[3] and args[4], and the options Bundle, then returns
     * 0; a null flag throws NullPointerException during unboxing.
     */
    public static class AddAccountProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AddAccountProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 39;
            state = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String tokenType = (String) args[2];
            boolean booleanValue = (Boolean) args[3];
            boolean booleanValue1 = (Boolean) args[4];
            Bundle bundle = (Bundle) args[5];
            AccountService.getInstance()
                    .getAuthToken(response, account, tokenType, booleanValue, booleanValue1, bundle);
            Integer result = 0;
            int nextStep = state + 21;
            j = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Starts an add-account flow through AccountService.addAccount with response, account type,
     * token type, required features, a flag unboxed from args[4] and the options Bundle, and
     * returns 0.
     */
    public static class AddAccountExplicitProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AddAccountExplicitProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From state 1, step is 96 and j 96; nextStep 191 is odd, so the final return is
            // reached and state becomes 63.
            int step = state + 95;
            j = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String tokenType = (String) args[2];
            String[] features = (String[]) args[3];
            boolean booleanValue = (Boolean) args[4];
            Bundle bundle = (Bundle) args[5];
            AccountService.getInstance().addAccount(response, accountType, tokenType, features, booleanValue, bundle);
            Integer result = 0;
            int nextStep = j + 95;
            state = nextStep % 128;
            if (nextStep % 2 == 0) {
                int trap = 47 / 0;
                return result;
            }
            return result;
        }
    }

    /**
     * Inherits invoke and the static j and state from AddAccountExplicitProxy, so this second
     * registration behaves the same and both registrations advance one shared pair of counters.
     */
    public static class AddAccountExplicitAltProxy extends AddAccountExplicitProxy {
        private AddAccountExplicitAltProxy() {
            super();
        }
    }

    /**
     * Routes a credentials update to updateCredentials with response, account, token type, a flag
     * unboxed from args[3] and options from args[4], returning 0.
     */
    public static class AddAccountWithOptionsProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AddAccountWithOptionsProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = state + 55;
            j = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String tokenType = (String) args[2];
            boolean booleanValue = (Boolean) args[3];
            Bundle bundle = (Bundle) args[4];
            AccountService.getInstance().updateCredentials(response, account, tokenType, booleanValue, bundle);
            Integer result = 0;
            int nextStep = j + 49;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Calls the virtual service's editProperties with response, account type and a flag unboxed
     * from args[2], and returns 0.
     */
    public static class SetAccountVisibilityProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private SetAccountVisibilityProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 99;
            state = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            boolean booleanValue = (Boolean) args[2];
            AccountService.getInstance().editProperties(response, accountType, booleanValue);
            Integer result = 0;
            int nextStep = j + 43;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Confirms credentials for an account through the virtual service; the hook returns 0 on the
     * even branch and 1 on the odd one.
     */
    public static class AddAccountSessionProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AddAccountSessionProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // state is not written in this class, so step is always 4, even, and the first branch
            // reads response, account, options and flag from args[0] to args[3] and returns 0.
            int step = state + 3;
            j = step % 128;
            Integer result;
            if (step % 2 == 0) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                Bundle bundle = (Bundle) args[2];
                boolean booleanValue = (Boolean) args[3];
                AccountService.getInstance().confirmCredentials(response, account, bundle, booleanValue);
                result = 0;
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[1];
                Account account = (Account) args[1];
                Bundle bundle = (Bundle) args[5];
                boolean booleanValue = (Boolean) args[4];
                AccountService.getInstance().confirmCredentials(response, account, bundle, booleanValue);
                result = 1;
            }
            return result;
        }
    }

    /**
     * Marks the account in args[0] as authenticated through accountAuthenticated and returns the
     * Boolean it reports.
     */
    public static class IsAccountRemovableProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private IsAccountRemovableProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = state + 85;
            j = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            Boolean authenticated = AccountService.getInstance().accountAuthenticated(account);
            int nextStep = state + 125;
            j = nextStep % 128;
            int nextParity = nextStep % 2;
            return authenticated;
        }
    }

    /**
     * Asks the virtual service for an auth-token label with response, account type and token type,
     * and returns a boxed 0.
     */
    public static class SetAccountRemovableProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private SetAccountRemovableProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = state + 63;
            j = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String tokenType = (String) args[2];
            AccountService.getInstance().getAuthTokenLabel(response, accountType, tokenType);
            Integer result = 0;
            int nextStep = state + 103;
            j = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Runs the original call and returns its result after checking that the flag argument is an
     * Integer.
     */
    public static class AccountMethodInvokeProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AccountMethodInvokeProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // state is not written here, so step is always 22, even: the account comes from
            // args[0] and the flag from args[1], which must be a non-null Integer. nextStep is
            // 104, even, which returns the original result.
            int step = state + 21;
            j = step % 128;
            Object flag;
            if (step % 2 == 0) {
                Account account = (Account) args[0];
                flag = args[1];
            } else {
                Account account = (Account) args[1];
                flag = args[1];
            }
            ((Integer) flag).intValue();
            Object invoked = method.invoke(obj, args);
            int nextStep = state + 103;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return invoked;
            }
            int trap = 15 / 0;
            return invoked;
        }
    }

    /**
     * Runs the original call and returns its result. From state 1, step is 108, even, so args[0]
     * is the value unboxed as an Integer first, and anything else there throws ClassCastException
     * before the call.
     */
    public static class InvokeWithFlagProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private InvokeWithFlagProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = state + 107;
            j = step % 128;
            ((Integer) (step % 2 == 0 ? args[0] : args[1])).intValue();
            return method.invoke(obj, args);
        }
    }

    /**
     * Checks that args[1] is an Integer, runs the original call and returns its result.
     */
    public static class CheckAccountFlagProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private CheckAccountFlagProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From state 1, step is 12 and j 12; nextStep 77 is odd, which returns the result and
            // sets state to 77. The next call has step 88 and nextStep 153, odd again.
            int step = state + 11;
            j = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            ((Integer) args[1]).intValue();
            Object invoked = method.invoke(obj, args);
            int nextStep = j + 65;
            state = nextStep % 128;
            if (nextStep % 2 != 0) {
                return invoked;
            }
            throw null;
        }
    }

    /**
     * Renames an account through the virtual service's renameAccount with response, account and
     * the new name String, and returns 0.
     */
    public static class AddAccountFeatureProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AddAccountFeatureProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 83;
            state = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String newName = (String) args[2];
            AccountService.getInstance().renameAccount(response, account, newName);
            Integer result = 0;
            int nextStep = state + 61;
            j = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Returns the name the account in args[0] had before its last rename, as reported by
     * getPreviousName.
     */
    public static class GetAccountTypeProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private GetAccountTypeProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = state + 73;
            j = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            String previousName = AccountService.getInstance().getPreviousName(account);
            int nextStep = j + 45;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return previousName;
        }
    }

    /**
     * Finishes an account session through finishSession with response, a session Bundle, a
     * Boolean, an options Bundle and an Integer, each cast in place from args[0] to args[4], and
     * returns 0.
     */
    public static class AddAccountExtraProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AddAccountExtraProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From state 1, step is 82 and j 82; nextStep 64 is even and returns 0. state is not
            // written here, so every call takes this path.
            int step = state + 81;
            j = step % 128;
            int parity = step % 2;
            AccountService.getInstance()
                    .finishSession((IAccountManagerResponse) args[0], (Bundle) args[1], (Boolean) args[2], (Bundle) args[3],
                    (Integer) args[4]);
            Integer result = 0;
            int nextStep = state + 63;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            throw null;
        }
    }

    /**
     * Returns the visibility Integer the virtual service holds for an account and a package name.
     */
    public static class GetAccountIntegerProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private GetAccountIntegerProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // j is not written in this class, so step is always 111, odd: the account comes from
            // args[0] and the package name from args[1], and state ends at 9.
            int step = j + 111;
            state = step % 128;
            AccountService service;
            Account account;
            Object packageName;
            if (step % 2 != 0) {
                service = AccountService.getInstance();
                account = (Account) args[0];
                packageName = args[1];
            } else {
                service = AccountService.getInstance();
                account = (Account) args[1];
                packageName = args[0];
            }
            Integer visibility = service.getAccountVisibility(account, (String) packageName);
            int nextStep = j + 9;
            state = nextStep % 128;
            int parity = nextStep % 2;
            return visibility;
        }
    }

    /**
     * Adds an account explicitly together with a visibility Map and returns whatever
     * addAccountExplicitlyWithVisibility returns.
     */
    public static class GetAccountsByOwnerProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private GetAccountsByOwnerProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // j is not written here, so step is always 99, odd, and the second return runs, taking
            // account, password, extras and the map from args[0] to args[3].
            int step = j + 99;
            state = step % 128;
            if (step % 2 == 0) {
                return AccountService.getInstance()
                        .addAccountExplicitlyWithVisibility((Account) args[1], (String) args[0], (Bundle) args[4], (Map) args[5]);
            }
            return AccountService.getInstance()
                    .addAccountExplicitlyWithVisibility((Account) args[0], (String) args[1], (Bundle) args[2], (Map) args[3]);
        }
    }

    /**
     * Returns the Account-to-Integer visibility map that the virtual service reports for the two
     * Strings in args[0] and args[1].
     */
    public static class GetAccountsMapProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private GetAccountsMapProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 119;
            state = step % 128;
            int parity = step % 2;
            Map<Account, Integer> accounts = AccountService.getInstance()
                    .getAccountsAndVisibilityForPackage((String) args[0], (String) args[1]);
            int nextStep = state + 13;
            j = nextStep % 128;
            int nextParity = nextStep % 2;
            return accounts;
        }
    }

    /**
     * Returns the package-to-visibility map for the account in args[0]; both parity branches read
     * the same position, so step only updates state.
     */
    public static class GetAccountsCountMapProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private GetAccountsCountMapProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 39;
            state = step % 128;
            AccountService service;
            Object account;
            if (step % 2 == 0) {
                service = AccountService.getInstance();
                account = args[0];
            } else {
                service = AccountService.getInstance();
                account = args[0];
            }
            Map<String, Integer> packages = service.getPackagesAndVisibilityForAccount((Account) account);
            int nextStep = j + 79;
            state = nextStep % 128;
            int parity = nextStep % 2;
            return packages;
        }
    }

    /**
     * Sets the visibility of an account for a package to the Integer in args[2] and returns the
     * Boolean from setAccountVisibility.
     */
    public static class CheckAccountPermissionProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private CheckAccountPermissionProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = state + 83;
            j = step % 128;
            int parity = step % 2;
            Boolean updated = AccountService.getInstance()
                    .setAccountVisibility((Account) args[0], (String) args[1], (Integer) args[2]);
            int nextStep = j + 25;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return updated;
        }
    }

    /**
     * Starts an add-account session with response, account type, token type, features, a Boolean
     * flag and options, and returns a boxed 0.
     */
    public static class SetAccountDetailsProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private SetAccountDetailsProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 37;
            state = step % 128;
            int parity = step % 2;
            AccountService.getInstance()
                    .startAddAccountSession((IAccountManagerResponse) args[0], (String) args[1], (String) args[2], (String[]) args[3],
                    (Boolean) args[4], (Bundle) args[5]);
            Integer result = 0;
            int nextStep = state + 25;
            j = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Starts an update-credentials session with response, account, token type, a Boolean flag and
     * options, and returns a boxed 0.
     */
    public static class SetAccountExtraProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private SetAccountExtraProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = j + 81;
            state = step % 128;
            int parity = step % 2;
            AccountService.getInstance()
                    .startUpdateCredentialsSession((IAccountManagerResponse) args[0], (Account) args[1], (String) args[2],
                    (Boolean) args[3], (Bundle) args[4]);
            Integer result = 0;
            int nextStep = j + 119;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Registers the virtual client package as a listener for the account types in args[0].
     */
    public static class AddAccountsByNamesProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private AddAccountsByNamesProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // From j = 0, step is 41 and state 41; nextStep 66 is even, which returns 0 and leaves
            // j at 66.
            int step = j + 41;
            state = step % 128;
            int parity = step % 2;
            AccountService.getInstance()
                    .registerAccountListener((String[]) args[0], ClientBootstrap.getInst().getVirtualClientPkgName());
            Integer result = 0;
            int nextStep = state + 25;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            throw null;
        }
    }

    /**
     * Removes the virtual client package's listener registration for the account types in args[0].
     */
    public static class RemoveAccountsProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private RemoveAccountsProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // state starts odd, so step is even, j even and nextStep odd, which returns 0 and
            // keeps state odd while only this method writes it. First call: step 2, nextStep 5,
            // state 5.
            int step = state + 1;
            j = step % 128;
            int parity = step % 2;
            AccountService.getInstance()
                    .unregisterAccountListener((String[]) args[0], ClientBootstrap.getInst().getVirtualClientPkgName());
            Integer result = 0;
            int nextStep = j + 3;
            state = nextStep % 128;
            if (nextStep % 2 != 0) {
                return result;
            }
            throw null;
        }
    }

    /**
     * Asks the virtual service whether a credentials update is suggested, passing response,
     * account and the String in args[2], and returns a boxed 0.
     */
    public static class ConfirmAccountProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private ConfirmAccountProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // state is not written here, so step is always 88 and nextStep 80, even, which returns
            // 0.
            int step = state + 87;
            j = step % 128;
            int parity = step % 2;
            AccountService.getInstance()
                    .isCredentialsUpdateSuggested((IAccountManagerResponse) args[0], (Account) args[1], (String) args[2]);
            Integer result = 0;
            int nextStep = state + 79;
            j = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            int trap = 11 / 0;
            return result;
        }
    }

    /**
     * Runs the original call through reflection. state is not written here, so step is always 2,
     * even, and the first return hands back the original result.
     */
    public static class InvokeRawProxy extends MethodHook {
        public static int j;
        public static int state = 1;

        private InvokeRawProxy() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = state + 1;
            j = step % 128;
            if (step % 2 == 0) {
                return method.invoke(obj, args);
            }
            method.invoke(obj, args);
            throw null;
        }
    }
}
