#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied into target/aars and target/test-aars,
# puts their classes on the class path, links the app's and the libraries' resources with Debian's aapt
# and writes R.java for the app and for every library package, plus Robolectric's test_config.properties.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
ROOT=$(pwd)
rm -rf "$T/aar" "$T/generated-sources/r" "$T/res-out" "$T/shim"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/res-out" "$T/shim/res/values"

unpack() { # aar, unpack dir, classes dir
  unzip -qo "$1" -d "$2"
  [ -f "$2/classes.jar" ] && unzip -qo "$2/classes.jar" -d "$3" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for j in "$2"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$3" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true; }
  done
  return 0
}

resargs=(); pkgs=()
for f in "$T"/aars/*.aar; do
  [ -f "$f" ] || continue
  d="$T/aar/$(basename "$f" .aar)"
  unpack "$f" "$d" "$T/classes"
  if [ -d "$d/res" ]; then
    # aapt v1 rejects some newer library res: rewrite the unpacked copies
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s{<attr\b([^>]*)>}{my $t=$1; $t=~s/ format="[^"]*"//g if $t=~/name="android:/; "<attr$t>"}ge' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    resargs+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# SmartRefreshLayout 2.x on Maven Central still names the old support library: map it to AndroidX
python3 build/jetify.py "$T/classes/com/scwang"
for f in "$T"/test-aars/*.aar; do
  [ -f "$f" ] && [ ! -f "$T/aars/$(basename "$f")" ] && unpack "$f" "$T/aar/test-$(basename "$f" .aar)" "$T/test-classes"
done

# core 1.7 uses android:lStar (API 31), unknown to the API 29 framework: a tiny package "android" declares it
cat > "$T/shim/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$T/shim/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x0101063d"/>
</resources>
XML
aapt package -f -x -M "$T/shim/AndroidManifest.xml" -S "$T/shim/res" -I "$FW" -F "$T/shim/shim.apk"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -I "$T/shim/shim.apk" \
  -S src/main/res -A src/main/assets "${resargs[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/res-out" -F "$T/res-out/resources.ap_"

T_ABS=$(cd "$T" && pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T_ABS/res-out/resources.ap_
android_custom_package=com.easy.abroad
PROPS
