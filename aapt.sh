#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, res kept)
# and makes the R classes and target/resources.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/gen stubs/res
res=""
pkgs="com.alvivik.baselib"
for aar in target/aar/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen --extra-packages "$pkgs" \
  -F target/resources.ap_
