#!/bin/bash
# Usage: android-gen.sh <basedir> <builddir>
# AAR files are copied by maven-dependency-plugin to <builddir>/aar-files/{main,test}.
set -euo pipefail
B=$1; T=$2
mkdir -p "$T/aars"
for scope in main test; do
  for a in "$T/aar-files/$scope"/*.aar; do
    d="$T/aars/$scope/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  done
done
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=()
for d in "$T"/aars/main/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for d in "$T"/aars/test/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes"
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=bravilor.krushi
P
