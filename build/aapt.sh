#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (v1): the app's res/ first, then every
# unpacked AAR's res/ as an overlay; write R.java for the app package and for every
# library package that has resources (--extra-packages), and the linked resource package
# that Robolectric reads (binary resources mode).
# Called by exec-maven-plugin in generate-sources (see pom.xml).
set -euo pipefail

manifest=$1 app_res=$2 app_assets=$3 aar_dir=$4 framework=$5 r_out=$6 apk_out=$7
own_extra=${8:-}   # colon-separated extra R packages of the app itself (in-tree "library" packages)
own_r2=${9:-}      # colon-separated packages that also get R2 (R under another name, for ButterKnife annotations)

command -v aapt >/dev/null || { echo "aapt not found: run ./setup.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: run ./setup.sh" >&2; exit 1; }

res_args=(-S "$app_res")
extra=()
if [ -n "$own_extra" ]; then IFS=: read -r -a extra <<< "$own_extra"; fi
# AARs in Maven's resolution order (written by aar.sh); earlier -S folders win on a clash
libs=()
[ -f "$aar_dir/.order" ] && mapfile -t libs < "$aar_dir/.order"
for name in "${libs[@]}"; do
  lib=$aar_dir/$name
  # a library with resources: give aapt its res/ and generate its R class
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    res_args+=(-S "$lib/res")
  fi
  if [ -s "$lib/R.txt" ] && [ -f "$lib/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [[ " ${extra[*]-} " != *" $pkg "* ]] && extra+=("$pkg")
  fi
done
asset_args=()
[ -d "$app_assets" ] && asset_args=(-A "$app_assets")

# Up to date? (inputs: manifest, app res/assets, unpacked AARs, this script)
if [ -f "$apk_out" ] && [ -d "$r_out" ] && \
   [ -z "$(find "$manifest" "$app_res" "$aar_dir" "$0" ${asset_args[1]:+"${asset_args[1]}"} -newer "$apk_out" -print -quit)" ]; then
  exit 0
fi

rm -rf "$r_out"; mkdir -p "$r_out" "$(dirname "$apk_out")"
extra_csv=$(IFS=:; echo "${extra[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$r_out" ${extra_csv:+--extra-packages "$extra_csv"} \
  -F "$apk_out.tmp"
mv -f "$apk_out.tmp" "$apk_out"
if [ -n "$own_r2" ]; then
  IFS=: read -r -a r2 <<< "$own_r2"
  for pkg in "${r2[@]}"; do
    d=$r_out/${pkg//.//}
    sed 's/\bclass R\b/class R2/' "$d/R.java" > "$d/R2.java"
  done
fi
