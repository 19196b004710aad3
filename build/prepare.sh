#!/usr/bin/env bash
# Does the Android build steps Maven has no plugin for here, before the sources compile:
# unpacks the AARs (classes into the output folder, res into aapt), runs Debian's aapt on the app's and the AARs' res,
# writes R for the app and for each library package, and the test config Robolectric reads.
set -euo pipefail
T=$1
BASE=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
TOOLS_CP="$T/tools/*"
tools() { java -cp "$TOOLS_CP" -Xlog:disable "$BASE/build/BuildTools.java" "$@"; }
mkdir -p "$T/classes" "$T/aars" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# AARs: unpacked once per dependency list
if ! cmp -s "$T/aars.txt" "$T/aars/.list"; then
  rm -rf "$T/aars"; mkdir -p "$T/aars"
  for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    name=$(basename "$aar" .aar)
    case "$name" in album-*|matisse-*|refresh-*)   # built against android.support: jetify as Gradle would
      tools jetify "$aar" "$T/aars/$name.aar"; aar="$T/aars/$name.aar";; esac
    unzip -q -o "$aar" -d "$T/aars/$name"
    [ -f "$T/aars/$name/classes.jar" ] && unzip -q -o "$T/aars/$name/classes.jar" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
    for j in "$T/aars/$name"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1 || true; done
    if [ -d "$T/aars/$name/res" ]; then   # constructs the older aapt rejects
      find "$T/aars/$name/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
      find "$T/aars/$name/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
  done
  cp "$T/aars.txt" "$T/aars/.list"
fi
[ -f "$T/tools/kotlin-android-extensions-remapped.jar" ] ||
  tools remap "$T"/tools/kotlin-android-extensions-[0-9]*.jar "$T/tools/kotlin-android-extensions-remapped.jar"

# Resources: the app's res first, then every AAR's
RES=(-S "$BASE/src/main/res")
LIBS=()
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$pkg" != "com.example.sunng.mzxf" ] && LIBS+=("$pkg=$d/R.txt")
  fi
done
mkdir -p "$T/rtxt"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T/rtxt" ||
  { [ "${2:-}" = lenient ] && { [ -f "$T/rtxt/R.txt" ] || cp -r "$BASE/target/rtxt" "$BASE/target/generated-sources" "$T/"; } && echo "aapt failed: going on with the last R (lenient)"; } || exit 1
tools genr "$T/rtxt/R.txt" "$T/generated-sources/r" "${LIBS[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.example.sunng.mzxf
PROPS
