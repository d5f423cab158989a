#!/bin/sh
# Run by Maven (generate-sources) in the project folder, after the AARs were copied into target/aar.
# Usage: android-res.sh [extra:app:packages]   (packages that also get an R class with the same ids)
# 1. unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes: compile + test class path;
# 2. compiles the app's res/ and every AAR's res/ in one aapt run: R.java files + target/resources.ap_;
# 3. writes com/android/tools/test_config.properties, which points Robolectric at that resource APK.
set -eu
T=target M=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
mkdir -p $T/classes $T/generated-sources/aapt $T/test-classes/com/android/tools
res="" pkgs=${1:-}
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $T/classes || [ $? -eq 1 ]; }; done  # 1: a warning (an empty jar)
  if [ -d $d/res ]; then  # rewrite two aapt2-only spellings that aapt 10 rejects; drop android:lStar (API 31, unknown to Debian's framework-res)
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e '/android:lStar/d' {} +
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(pkg_of $d/AndroidManifest.xml)"
done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M $M -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res $assets --extra-packages "${pkgs#:}" -J $T/generated-sources/aapt -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$T/resources.ap_" "$PWD/$M" "$(pkg_of $M)" > $T/test-classes/com/android/tools/test_config.properties
