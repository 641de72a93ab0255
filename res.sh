#!/bin/sh
# Called by the build: unpacks the AARs' classes into target/classes, makes the resource apk and R
# with Debian's aapt, and tells Robolectric where they are.
set -e
mkdir -p target/gen target/classes/com/android/tools
cd target
for f in aar/*.aar; do d=${f%.aar}; unzip -qo $f -d $d; unzip -qo $d/classes.jar -d classes; done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $(for r in aar/*/res; do echo -S $r; done) --extra-packages $pkgs \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
javac -nowarn -d classes $(find gen -name '*.java')
printf 'android_resource_apk=%s/app.apk\nandroid_merged_manifest=%s/../src/main/AndroidManifest.xml\nandroid_custom_package=com.brilera.unlockcodes\n' \
  "$PWD" "$PWD" >classes/com/android/tools/test_config.properties
