#!/bin/bash
# Android resources and AAR classes for a Maven build (no Android SDK, no Gradle).
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}/
#     into target/aars/{main,test}/<name>/ and puts its classes.jar (and libs/*.jar) into
#     target/classes or target/test-classes, which are on the compile and test class paths;
#  2. links src/main/res with the res/ of every AAR using Debian's aapt into target/resources.ap_,
#     writing R.java for the app and for every AAR package (same ids) to target/generated-sources/r;
#  3. writes com/android/tools/test_config.properties, where Robolectric looks for the manifest
#     and the resource apk.
# usage: aar.sh BASEDIR BUILDDIR PLATFORM_JAR   (PLATFORM_JAR: an android-all jar aapt can read)
set -euo pipefail
B=$1; T=$2; PLATFORM=$3
GEN="$T/generated-sources/r"
res=(); pkgs=()
for scope in main test; do
  classes="$T/classes"; [ "$scope" = test ] && classes="$T/test-classes"
  mkdir -p "$classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aars/$scope/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$classes" || [ $? -eq 1 ]; fi  # 1: warnings only (an empty classes.jar)
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt (v1) lacks aapt2's <id name=".."/> shorthand
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
      res+=(-S "$d/res")
    fi
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  done
  rm -f "$classes/module-info.class"
done
rm -rf "$GEN"; mkdir -p "$GEN"
appres=(); if [ -d "$B/src/main/res" ]; then appres=(-S "$B/src/main/res"); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${appres[@]}" "${res[@]}" \
  -I "$PLATFORM" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$extra"
mkdir -p "$T/classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/classes/com/android/tools/test_config.properties"
