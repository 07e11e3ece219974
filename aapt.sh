#!/bin/bash
# Build step that Maven runs before compiling: unpacks the AARs it copied to target/aars, puts their
# classes into target/classes, links their res with the app's into R and target/resources.ap_, and
# tells Robolectric where the manifest and the linked resources are.
set -e
t=$PWD/target
res=(-S src/main/res)
packages=
for aar in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes"; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):; fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages%:}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.syrodex.qrgenerator\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
