#!/bin/sh
# Unpacks each aar (classes.jar onto the classpath, res/ for aapt) and runs Debian's aapt over the
# app's resources and the aars' ones: R.java for the app and for every aar package that has
# resources, and target/resources.ap_ for Robolectric.
# The aars that only the tests use (Robolectric's) give only their classes.jar to the test classes.
# usage: aapt.sh <target dir> <classes dir> <framework-res.apk> <test classes dir>
set -e
target=$1; classes=$2; framework=$3; testclasses=$4
mkdir -p "$testclasses"
for f in "$target"/aar-test/*.aar; do
  [ -f "$target/aar/${f##*/}" ] && continue
  (cd "$testclasses" && unzip -p "$f" classes.jar > .aar.jar && jar xf .aar.jar && rm .aar.jar)
done
mkdir -p "$classes" "$target/generated-sources/r"
libres=""; packages=""
for f in "$target"/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f" classes.jar res R.txt AndroidManifest.xml 2>/dev/null || true)
  [ -f "$d/classes.jar" ] && (cd "$classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then libres="$libres -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    packages="$packages${packages:+:}$p"
  fi
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $libres $assets \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
