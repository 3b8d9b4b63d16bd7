#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/aars, puts their classes where javac and
# the tests see them, and has Debian's aapt build R and the resources package for Robolectric.
set -euo pipefail
target=$1
base=$(dirname "$target")
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$name" in
    androidx.*) classes="$target/test-classes" ;;  # Robolectric's own test-scope AARs
    *) classes="$target/classes" ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$classes"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:com.android.databinding.library \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  -S "$base/src/main/res" "${res_args[@]}"
