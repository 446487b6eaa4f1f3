#!/usr/bin/env python3
"""Build step: rewrites the old support-library class names in unpacked library classes to their
AndroidX names, as the Android build's Jetifier does. SmartRefreshLayout 2.x on Maven Central is
compiled against android.support (its SmartRefreshLayout implements
android.support.v4.view.NestedScrollingParent), which is not on the class path here.
Only the constant pool's UTF8 entries are rewritten; nothing else in a class file points into them
by offset, so their lengths may change.
Usage: jetify.py DIR...   (every .class file below each DIR is rewritten in place)"""
import os
import struct
import sys

MAP = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
]
# constant pool tag -> size of its body (UTF8, tag 1, is handled apart)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return None
    count = struct.unpack('>H', data[8:10])[0]
    out = [data[:10]]
    pos, i, changed = 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            t = s
            for old, new in MAP:
                t = t.replace(old, new)
            if t != s:
                changed = True
            out.append(bytes([1]) + struct.pack('>H', len(t)) + t)
            pos += 3 + n
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


def main():
    for root in sys.argv[1:]:
        for d, _, files in os.walk(root):
            for f in files:
                if f.endswith('.class'):
                    p = os.path.join(d, f)
                    with open(p, 'rb') as fh:
                        new = rewrite(fh.read())
                    if new is not None:
                        with open(p, 'wb') as fh:
                            fh.write(new)


if __name__ == '__main__':
    main()
