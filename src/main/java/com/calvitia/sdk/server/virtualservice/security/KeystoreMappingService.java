package com.calvitia.sdk.server.virtualservice.security;

import android.os.RemoteException;

import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.hook.KeystoreDb;
import com.calvitia.sdk.hook.ProviderDatabase;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.ArgUtils;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class KeystoreMappingService extends IKeystoreService.Stub {
    // Rolling state whose parity selects the branch taken in each method
    public static int opStateCurrent = 1;
    public static int opStateLast = 0;
    public static KeystoreMappingService defaultInstance;

    public String[] whitelistedPackages = new String[]{"com.grocery.puregold"};
    public final KeystoreDb storage;
    public HashMap<String, Integer> aliasToUid;

    private KeystoreMappingService() {
        storage = ProviderDatabase.getInstance().getPermissionStore();
        aliasToUid = storage.loadAliasMap();
    }

    public static KeystoreMappingService getDefault() {
        synchronized (KeystoreMappingService.class) {

            if (defaultInstance == null) {
                defaultInstance = new KeystoreMappingService();
            }
        }
        return defaultInstance;
    }

    private void storeEntry(String alias, int uid, String type) {

        int state = opStateLast;
        int next = (state ^ 0x4f) + ((state & 0x4f) << 1);
        opStateCurrent = next % 128;

        storage.saveKey(alias, uid, type);

        int state2 = opStateCurrent;
        int next2 = (state2 ^ 0xd) + ((state2 & 0xd) << 1);
        opStateLast = next2 % 128;

        if ((next2 % 2 != 0 ? 21 : 85) != 21) {
            return;
        }
        try {
            int i = 23 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    private void removeEntry(String alias) {

        int state = opStateLast;
        int next = ((state | 0x5b) << 1) - (state ^ 0x5b);
        opStateCurrent = next % 128;

        if ((next % 2 == 0 ? 16 : 97) == 97) {
            storage.deleteAlias(alias);

            int state2 = opStateLast;
            int next2 = (state2 ^ 0x11) + ((state2 & 0x11) << 1);
            opStateCurrent = next2 % 128;

            if ((next2 % 2 == 0 ? 0 : 1) == 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        storage.deleteAlias(alias);
        try {
            throw null;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    private void deleteKeystoreEntriesForUid(int uid) {

        int state = opStateCurrent;
        int next = ((state | 0x6f) << 1) - (state ^ 0x6f);
        opStateLast = next % 128;

        if ((next % 2 != 0 ? 39 : 9) != 39) {

            List<String> keystoreAliases = storage.listAliases(uid);
            if (keystoreAliases.isEmpty()) {
                return;
            }

            storage.deleteByUid(uid);

            Set<String> shortAliases = new HashSet<>();

            Iterator<String> iterator = keystoreAliases.iterator();
            int state2 = opStateCurrent;
            int next2 = ((state2 | 0x5f) << 1) - (state2 ^ 0x5f);
            opStateLast = next2 % 128;

            while (iterator.hasNext()) {
                int next3 = opStateLast + 121;
                opStateCurrent = next3 % 128;

                if (next3 % 2 != 0) {
                    String alias = iterator.next();
                    aliasToUid.remove(alias);
                    shortAliases.add(stripPrefix(alias));
                    continue;
                }
                String alias = iterator.next();
                aliasToUid.remove(alias);
                shortAliases.add(stripPrefix(alias));
                try {
                    throw null;
                } catch (Throwable th2) {
                    throw th2;
                }
            }

            // Wipe Android Keystore entries (best-effort)
            KeyStore ks;
            Iterator<String> iterator0;
            Exception error;
            try {
                ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);
                iterator0 = shortAliases.iterator();
            } catch (Exception e) {
                Logger.error(e);
                return;
            }

            int state3 = opStateCurrent;
            int next4 = (state3 ^ 0x13) + ((state3 & 0x13) << 1);
            opStateLast = next4 % 128;

            while (true) {
                try {
                    if (!iterator0.hasNext()) {
                        return;
                    }
                } catch (Exception e) {
                    error = e;
                    break;
                }

                int state4 = opStateLast;
                int next5 = ((state4 | 0x1d) << 1) - (state4 ^ 0x1d);
                opStateCurrent = next5 % 128;

                if ((next5 % 2 == 0 ? 17 : 43) != 17) {
                    try {
                        ks.deleteEntry(iterator0.next());
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                } else {
                    try {
                        ks.deleteEntry(iterator0.next());
                    } catch (Exception e2) {
                        error = e2;
                        break;
                    }
                    try {
                        int i = 23 / 0;
                    } catch (Exception e3) {
                        error = e3;
                        break;
                    }
                }
            }
            Logger.error(error);
            return;
        }
        storage.listAliases(uid).isEmpty();
        try {
            throw null;
        } catch (Throwable th10) {
            throw th10;
        }
    }

    @Override
    public void insert(String keyName, int uid, String type) throws RemoteException {

        int state = opStateCurrent;
        int next = (state ^ 0x61) + ((state & 0x61) << 1);
        int last = next % 128;
        opStateLast = last;

        if (keyName == null) {
            int next2 = (last & 0x29) + (last | 0x29);
            opStateCurrent = next2 % 128;
            return;
        }

        aliasToUid.put(keyName, uid);
        ThreadPools.executeNamed("lite_insert_keystore", () -> {
            storeEntry(keyName, uid, type);
        });

        int next3 = opStateCurrent + 11;
        opStateLast = next3 % 128;
    }

    @Override
    public void del(String keyName, int uid, String type) throws RemoteException {

        int next = opStateCurrent + 37;
        opStateLast = next % 128;

        if (keyName == null) {
            return;
        }

        aliasToUid.remove(keyName);
        ThreadPools.executeNamed("lite_insert_keystore", () -> {
            removeEntry(keyName);
        });

        int next2 = opStateLast + 87;
        opStateCurrent = next2 % 128;
    }

    public void deleteKeystoreMappingWithUid(int uid) {

        int next = opStateLast + 23;
        opStateCurrent = next % 128;

        if ((next % 2 == 0 ? 0 : 1) != 0) {
            ThreadPools.executeNamed("lite_delete_Keystore", () -> {
                deleteKeystoreEntriesForUid(uid);
            });

            int state = opStateLast;
            int next2 = (state ^ 0x53) + ((state & 0x53) << 1);
            opStateCurrent = next2 % 128;
            return;
        }
        ThreadPools.executeNamed("lite_delete_Keystore", () -> {
            deleteKeystoreEntriesForUid(uid);
        });
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }


    @Override
    public String[] list(String[] internalAliases, int uid, String packageName) throws RemoteException {

        int next = opStateLast + 99;
        int current = next % 128;
        opStateCurrent = current;

        if ((internalAliases == null ? 35 : 69) != 69) {
            int next2 = ((current | 0x75) << 1) - (current ^ 0x75);
            opStateLast = next2 % 128;
            return internalAliases;
        }

        List<String> shortAliases = new ArrayList<>();
        int length = internalAliases.length;

        int state = opStateLast;
        int next3 = (state & 0x3f) + (state | 0x3f);
        opStateCurrent = next3 % 128;

        int index = 0;
        while (index < length) {
            int next4 = opStateCurrent + 50 - 1;
            opStateLast = next4 % 128;

            if (next4 % 2 == 0) {
                String alias = internalAliases[index];
                Integer aUid = aliasToUid.get(alias);

                // Mapped aliases are visible only to their owner uid; unmapped ones to non-whitelisted callers
                if ((aUid == null ? 84 : 56) != 84 || (!ArgUtils.contains(whitelistedPackages, packageName) ? 50 : 32) != 50) {
                    if (aUid != null) {
                        int next5 = opStateCurrent + 33;
                        opStateLast = next5 % 128;

                        if ((next5 % 2 != 0 ? 72 : 69) != 72) {
                            if (aUid.intValue() == uid) {
                                shortAliases.add(alias);
                            }
                        } else {
                            int aliasUid = aUid;
                            try {
                                int i = 42 / 0;
                            } catch (Throwable th2) {
                                throw th2;
                            }
                            if (aliasUid == uid) {
                                shortAliases.add(alias);
                            }
                        }
                    }
                } else {
                    int next5 = opStateLast + 41;
                    opStateCurrent = next5 % 128;

                    if (next5 % 2 == 0) {
                        shortAliases.add(alias);
                        try {
                            int i = 86 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    } else {
                        shortAliases.add(alias);
                    }
                }
                index++;
                continue;
            }
            String alias = internalAliases[index];
            Integer aUid = aliasToUid.get(alias);
            try {
                throw null;
            } catch (Throwable th3) {
                throw th3;
            }
        }

        return shortAliases.toArray(new String[0]);

    }

    public final String stripPrefix(String fullAlias) {

        int state = opStateLast;
        int next = (state ^ 0x7b) + ((state & 0x7b) << 1);
        opStateCurrent = next % 128;
        int parity = next % 2;

        found:
        {
            int idx;
            if (parity != 0) {
                idx = fullAlias.indexOf('_');
                if (idx == -1) {
                    break found;
                }
            } else {
                idx = fullAlias.indexOf('`');
                if (idx == -1) {
                    break found;
                }
            }

            int next2 = opStateLast + 3;
            opStateCurrent = next2 % 128;

            if (fullAlias.length() > idx) {
                String substring = fullAlias.substring(idx + 1);

                int state2 = opStateLast;
                int next3 = (state2 ^ 0x1b) + ((state2 & 0x1b) << 1);
                opStateCurrent = next3 % 128;

                if ((next3 % 2 == 0 ? 3 : 72) != 3) {
                    return substring;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }

            int state3 = opStateCurrent;
            int next4 = ((state3 | 0x19) << 1) - (state3 ^ 0x19);
            opStateLast = next4 % 128;
        }

        int state4 = opStateLast;
        int next5 = (state4 & 0x23) + (state4 | 0x23);
        opStateCurrent = next5 % 128;
        return fullAlias;
    }
}
