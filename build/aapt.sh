#!/usr/bin/env bash
# Unpacks every AAR dependency (its classes onto the class path), then links the app's resources with
# theirs through Debian's aapt: writes com.belnevio.wifi.R and each library's R, and the resources.ap_
# that Robolectric loads.   Usage: build/aapt.sh <project dir> <build dir>
set -euo pipefail
base=$1 target=$2
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
while read -r aar; do
  dir="$target/aar/${aar#"$target/aar-files/"}"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  # androidx.test (Robolectric's monitor) goes on the test class path only
  case "$aar" in */androidx/test/*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$dir/classes.jar")
done < <(find "$target/aar-files" -name '*.aar' | sort)
libs=() packages=()
while read -r manifest; do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && libs+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
  # androidx.cardview.R is a source file of the project; its ids are pinned in res/values/public.xml
  [ -n "$package" ] && [ "$package" != androidx.cardview ] && packages+=("$package")
done < <(find "$target/aar" -name AndroidManifest.xml | grep -v /androidx/test/ | sort)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${libs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
