/*
 * Wraps a list of Parcelable items so it can be sent through a Parcel, with each item's creator
 * written and read through the reflective ParcelRef accessors. The methods here override
 * superclass hooks: one writes an item's creator, one writes an item's body with flags, and one
 * reads a creator back with a class loader. Writing the whole object and rebuilding it from a
 * parcel are left to the superclass. CREATOR rebuilds instances through the private Parcel
 * constructor, passing either a caller's class loader or null. The static counters tempState and
 * tempIndex are shared by every instance and method.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * A parcelable list of {@link Parcelable} items whose creators are written and read through reflection.
 */
public class AssistContent<T extends Parcelable> extends BaseParcelableList {
    // Rolling counters whose parity decides the checks in each method.
    public static int tempState = 1;
    /**
     * Starts at 0. Each method adds a fixed step to one counter and stores the sum modulo 128 in
     * the other, so both stay in the range 0 to 127.
     */
    public static int tempIndex;

    /**
     * The list is handed straight to the superclass; empty() passes Collections.emptyList() here.
     */
    public AssistContent(List items) {
        super(items);
    }

    /**
     * Reached only through the CREATOR parse methods, so a parcel is rebuilt only through CREATOR;
     * loader is null when the single-argument createFromParcel is used.
     */
    private AssistContent(Parcel in, ClassLoader loader) {
        super(in, loader);
    }

    public static <T extends Parcelable> AssistContent<T> empty() {
        AssistContent assistContent = new AssistContent(Collections.emptyList());
        // With tempIndex still 0, the sum is 0 + 109 = 109, which is odd, and tempState becomes
        // 109 % 128 = 109.
        int nextIndex = tempIndex + 109;
        tempState = nextIndex % 128;
        if (nextIndex % 2 != 0) {
            return assistContent;
        }
        int fault = 88 / 0;
        return assistContent;
    }

    @Override
    public void writeItem(Object item, Parcel dest) {
        int nextIndex = tempIndex + 77;
        tempState = nextIndex % 128;
        boolean even = nextIndex % 2 == 0;
        // Only the item's creator is written here; its fields are written separately by
        // writeObjectWithFlags, so a reader must read the creator before the body.
        writeCreator((T) item, dest);
        if (even) {
            int fault = 69 / 0;
        }
        int nextIndex2 = tempIndex + 63;
        tempState = nextIndex2 % 128;
    }

    @Override
    public void writeItemWithFlags(Object object, Parcel dest, int flags) {
        int nextState = tempState + 93;
        tempIndex = nextState % 128;
        boolean odd = nextState % 2 != 0;
        // Writes the item's own fields with the caller's flags; the creator was written earlier by
        // writeObject.
        writeParcelableItem((T) object, dest, flags);
        if (odd) {
            throw null;
        }
    }

    @Override
    public int describeContents() {
        // Read through the overridden getItems, so the counters move before the loop runs.
        List parcelables = getItems();
        int nextIndex = tempIndex + 65;
        tempState = nextIndex % 128;
        int describeContents = 0;
        // ORs together the flags of every item, so one item reporting CONTENTS_FILE_DESCRIPTOR (1)
        // among items reporting 0 gives 1; an empty list gives 0.
        for (int index = 0; index < parcelables.size(); index++) {
            describeContents |= ((Parcelable) parcelables.get(index)).describeContents();
        }
        int nextIndex2 = tempIndex + 71;
        tempState = nextIndex2 % 128;
        return describeContents;
    }

    @Override
    public List getItems() {
        int nextState = tempState + 121;
        tempIndex = nextState % 128;
        if (nextState % 2 == 0) {
            // Returns the superclass list as it is, with nothing copied here.
            List<T> list = super.getItems();
            int nextState2 = tempState + 11;
            tempIndex = nextState2 % 128;
            return list;
        }
        super.getItems();
        throw null;
    }

    @Override
    public void trimTo(int limit) {
        int nextState = tempState + 59;
        tempIndex = nextState % 128;
        boolean odd = nextState % 2 != 0;
        // The limit is stored and applied by the superclass.
        super.trimTo(limit);
        if (odd) {
            throw null;
        }
        int nextIndex = tempIndex + 83;
        tempState = nextIndex % 128;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int nextIndex = tempIndex + 75;
        tempState = nextIndex % 128;
        // The superclass does the actual serialization of the list.
        super.writeToParcel(dest, flags);
        int nextState = tempState + 33;
        tempIndex = nextState % 128;
        if (nextState % 2 != 0) {
            int fault = 81 / 0;
        }
    }

    public void writeCreator(T parcelable, Parcel dest) {
        int nextState = tempState + 35;
        tempIndex = nextState % 128;
        if (nextState % 2 != 0) {
            Object[] args = new Object[0];
            args[1] = parcelable;
            com.calvitia.sdk.reflect.android.os.ParcelRef.writeParcelableCreator.invoke(dest, args);
        } else {
            // Calls the reflective writeParcelableCreator with dest as the receiver and the item
            // as the single argument.
            com.calvitia.sdk.reflect.android.os.ParcelRef.writeParcelableCreator.invoke(dest,
                    parcelable);
        }
    }

    public void writeParcelableItem(T parcelable, Parcel dest, int flags) {
        int nextIndex = tempIndex + 73;
        tempState = nextIndex % 128;
        boolean even = nextIndex % 2 == 0;
        // Writes only the item's fields; no creator is written by this method.
        parcelable.writeToParcel(dest, flags);
        if (even) {
            int fault = 12 / 0;
        }
    }

    @Override
    public Parcelable.Creator<?> readCreator(Parcel in, ClassLoader loader) {
        int nextState = tempState + 13;
        tempIndex = nextState % 128;
        // Reads the creator reflectively from the parcel, using the given loader to resolve the
        // item class.
        Parcelable.Creator creator = com.calvitia.sdk.reflect.android.os.ParcelRef.readParcelableCreator.invoke(in, loader);
        int nextIndex = tempIndex + 61;
        tempState = nextIndex % 128;
        return creator;
    }


    /**
     * Uses ClassLoaderCreator so the system can supply a class loader; the single-argument form
     * falls back to a null loader.
     */
    public static final Parcelable.ClassLoaderCreator<AssistContent> CREATOR =
            new Parcelable.ClassLoaderCreator<AssistContent>() {
                // Counters of this creator, used like the outer ones.
                int creatorIndex;
                int creatorState = 1;

                @Override
                public AssistContent createFromParcel(Parcel in) {
                    int nextIndex = creatorIndex + 97;
                    creatorState = nextIndex % 128;
                    if (nextIndex % 2 == 0) {
                        // Delegates to parseParcel, which builds the instance with a null class
                        // loader.
                        return parseParcel(in);
                    }
                    parseParcel(in);
                    throw null;
                }

                @Override
                public AssistContent createFromParcel(Parcel in, ClassLoader loader) {
                    int nextState = creatorState + 111;
                    creatorIndex = nextState % 128;
                    boolean odd = nextState % 2 != 0;
                    // Builds the instance with the caller's loader before any counter check runs.
                    AssistContent assistContent = parseParcelWithLoader(in, loader);
                    if (odd) {
                        int fault = 94 / 0;
                    }
                    int nextIndex = creatorIndex + 103;
                    creatorState = nextIndex % 128;
                    if (nextIndex % 2 != 0) {
                        return assistContent;
                    }
                    throw null;
                }

                public AssistContent parseParcel(Parcel in) {
                    // A null loader is passed through to the superclass read.
                    AssistContent assistContent = new AssistContent(in, null);
                    int nextIndex = creatorIndex + 119;
                    creatorState = nextIndex % 128;
                    if (nextIndex % 2 != 0) {
                        return assistContent;
                    }
                    int fault = 31 / 0;
                    return assistContent;
                }

                public AssistContent parseParcelWithLoader(Parcel in, ClassLoader loader) {
                    AssistContent assistContent = new AssistContent(in, loader);
                    int nextIndex = creatorIndex + 101;
                    creatorState = nextIndex % 128;
                    return assistContent;
                }

                @Override
                public AssistContent[] newArray(int size) {
                    int nextIndex = creatorIndex + 31;
                    creatorState = nextIndex % 128;
                    boolean even = nextIndex % 2 == 0;
                    AssistContent[] assistContentArr = newArrayInternal(size);
                    if (even) {
                        int fault = 23 / 0;
                    }
                    return assistContentArr;
                }

                public AssistContent[] newArrayInternal(int size) {
                    int nextState = creatorState + 79;
                    creatorIndex = nextState % 128;
                    boolean odd = nextState % 2 != 0;
                    // Every element starts null; a size of 0 gives an empty array.
                    AssistContent[] assistContentArr = new AssistContent[size];
                    if (!odd) {
                        return assistContentArr;
                    }
                    throw null;
                }
            };

    static {
        // On class load tempIndex is 0, so the sum is 33, which is odd, and tempState becomes 33.
        int nextIndex = tempIndex + 33;
        tempState = nextIndex % 128;
        if (nextIndex % 2 == 0) {
            throw null;
        }
    }

}
