#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into the class output, res/ for aapt) and runs Debian's aapt:
# R classes for the app (package app.dialer.resources) and each library, the resource APK, and the
# test_config.properties through which Robolectric loads that APK and the manifest.
# Usage: resources.sh <target dir> <generated source dir>
set -euo pipefail
target=$1 gen=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar-work
rm -rf "$work" && mkdir -p "$work" "$target/classes" "$target/test-classes"

unz() { unzip -q -o "$@" || [ $? -eq 1 ]; } # 1: warnings only, such as an empty classes.jar

unpack() { # aar, class output dir
  local aar=$1 out=$2 dir=$work/$(basename "$1" .aar)
  mkdir -p "$dir" && unz "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unz "$jar" -d "$out" -x 'META-INF/*'; fi
  done
  if [ -d "$dir/res" ]; then
    # this aapt reads no <id name="..."/> lines
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
}

res_args=() packages=()
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --custom-package app.dialer.resources --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.apk"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=app.dialer.resources
PROPS
