#!/bin/bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied each AAR of the build into target/aar/main
# (compile/runtime scope) or target/aar/test (test scope). For each AAR: unzip it, put its classes.jar and libs/*.jar
# on the class path (target/classes or target/test-classes) and, for main AARs, collect its res/ and manifest package.
# Then aapt writes R.java for the app and for every library package into target/r (a source root) and the compiled
# resources (+ src/main/assets) into target/resources.ap_, which Robolectric reads (test_config.properties).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target
rm -rf $T/r && mkdir -p $T/r $T/classes $T/test-classes
res=() pkgs=() assets=()
for a in $T/aar/*/*.aar; do
  d=${a%.aar}/
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d" && rm "$a"   # next build copies afresh: no stale AARs
  case $a in
    $T/aar/test/*) out=$T/test-classes ;;
    *) out=$T/classes
       if [ -d "$d"res ]; then res+=(-S "$d"res); fi
       pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml)") ;;
  esac
  for j in "$d"classes.jar "$d"libs/*.jar; do unzip -qo "$j" -d $out; done
done
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/r --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | sed "/^$/d" | paste -sd:)" \
  -F $T/resources.ap_
