#!/usr/bin/env bash
# One aapt run makes every R class: the app's res first, then each served library's res (unpacked by
# libraries/unpack.sh), with R for the app's other packages and for each library package. It also
# writes the resources.ap_ and the merged assets that Robolectric reads (test_config.properties).
set -euo pipefail
main=$1        # src/main
aars=$2        # libraries/target/aar
target=$3      # this module's target
frameworkres=$4
manifest_pkg=com.tormevel.yrg
app_pkgs=com.qualeza.latte.ec:com.qualeza.latte.ui:mall.weizhegou.shop:mall.weizhegou.shop.wwhome:mall.weizhegou.coummunity:com.diabin.latte:cc.shinichi.library2
gen="$target/generated-sources/r"
assets="$target/merged-assets"
rm -rf "$gen" "$assets"; mkdir -p "$gen" "$assets"
args=(-S "$main/res")
for res in "$aars"/*/res; do [ -d "$res" ] && args+=(-S "$res"); done
for a in "$aars"/*/assets; do [ -d "$a" ] && cp -r "$a"/. "$assets"/; done
[ -d "$main/assets" ] && cp -r "$main/assets"/. "$assets"/
lib_pkgs=$(grep -v "^$manifest_pkg\$" "$aars/packages.txt" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" "${args[@]}" -A "$assets" \
  -I "$frameworkres" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$app_pkgs:$lib_pkgs"
