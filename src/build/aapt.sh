#!/usr/bin/env bash
# Makes R.java (for the app, the packages in src/main/r-packages.txt and every AAR) and the resource package that
# Robolectric loads, with Debian's aapt over the app's res/ and the AARs' res/. Debian's aapt and framework are older
# than the AARs, so their res/ is copied first with the few newer forms rewritten: <id name> as <item type="id">,
# no format on android: attributes, no android:lStar (API 31), no -v30+ folders.
set -euo pipefail
target=$1; framework=$2
rdir=$target/generated-sources/r; pre=$target/aar-res
rm -rf "$pre"; mkdir -p "$rdir" "$pre"
args=(); pkgs=$(paste -sd: src/main/r-packages.txt)
for man in "$target"/aar/*/AndroidManifest.xml; do
  lib=$(dirname "$man"); name=$(basename "$lib")
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$man" | head -1 | cut -d'"' -f2)"
  [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ] || continue
  for dir in "$lib"/res/*/; do
    dir=${dir%/}
    q=$(basename "$dir")
    if [[ $q =~ -v([0-9]+) ]] && (( BASH_REMATCH[1] > 29 )); then continue; fi
    mkdir -p "$pre/$name/$q"; cp -r "$dir"/. "$pre/$name/$q/"
  done
  find "$pre/$name" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e '/<attr name="android:lStar"[[:space:]]*\/>/d' -e '/<item name="android:lStar">/d' \
    -e 's# android:lStar="[^"]*"##g' {} +
  [ -d "$pre/$name" ] && args+=(-S "$pre/$name")
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$rdir" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$framework" --extra-packages "${pkgs#:}" -F "$target/resources.ap_"
