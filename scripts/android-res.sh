#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aar, puts their classes into target/classes (the compile and test class
# path: Maven puts no AAR there itself), and builds the
# R classes of the app and of every library package, and the packed resources that Robolectric
# loads, with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
root=$(pwd); T=$root/target/aar
rm -rf "$T/x" target/generated-sources/r; mkdir -p "$T/x" target/classes target/generated-sources/r target/test-config/com/android/tools
res=(-S src/main/res); pkgs=com.airbnb.lottie.view
for a in "$T"/*.aar; do
  d=$T/x/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd target/classes && jar xf "$j"); done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
done
aapt package -f --auto-add-overlay -m -J target/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F target/resources.ap_
cat > target/test-config/com/android/tools/test_config.properties <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=com.ralmetor.fuyue
P
