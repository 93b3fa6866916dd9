#!/usr/bin/env bash
# Unpacks the AARs and links src/main/res with their res into R classes and target/resources.ap_
# (Debian's aapt). Usage: android-res.sh <target dir> <framework-res.apk>
set -euo pipefail
T=$1
FRAMEWORK=$2
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r"
for f in "$T"/aars/*/*.aar; do
    d="$T/aar/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
done
# Debian's aapt rejects aapt2's <id name="x"/> in values
find "$T/aar" -path '*/res/values*' -name '*.xml' \
    -exec sed -i 's/<id name="\([^"]*\)"\([^>]*\)\/>/<item type="id" name="\1"\2\/>/g' {} +
packages=com.zaltavia.module_findyr:com.zaltavia.module_micro_mall:com.zaltavia.module_mine
res=()
for d in "$T"/aar/*/; do
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && packages="$packages:$p"
    [ -d "$d/res" ] && res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$packages"
