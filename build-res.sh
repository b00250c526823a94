#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, then lets Debian's aapt make R
# (for the app and for every package that imports its own R) and the resource apk that Robolectric loads.
set -e
target="$1"; framework="$2"
cd "$(dirname "$0")"
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] || { mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar"); }
done
res="-S src/main/res"
[ -d stubs/res ] && res="$res -S stubs/res"
# dependants before their dependencies
for lib in design appcompat-v7 recyclerview-v7 cardview-v7 coordinatorlayout transition support-compat; do
  d="$target/aar/com.android.support.$lib/res"
  [ -d "$d" ] && res="$res -S $d"
done
for d in "$target"/aar/*/res; do
  case "$res" in *"$d"*) ;; *) [ -n "$(ls -A "$d")" ] && res="$res -S $d";; esac
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
packages=android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview
packages=$packages:android.support.coordinatorlayout:android.support.transition:android.support.compat
packages=$packages:com.draralor.protocol:com.leo.afbaselibrary
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" $res $assets \
  --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"
