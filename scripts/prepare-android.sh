#!/usr/bin/env bash
# Run by Maven at generate-sources (exec-maven-plugin), from the project root.
# Maven puts no AAR on a class path, so this unpacks the AARs that the dependency plugin copied
# into target/aar/{main,test}, makes R for the app and every AAR with Debian's aapt, and writes
# the resource apk and test_config.properties that Robolectric loads.
set -euo pipefail

root=$(pwd)
target="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "prepare-android: install the apt packages aapt and android-framework-res" >&2
  exit 1
}

unpack() { # $1: folder of AARs, $2: class output folder
  local aar name work
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    work="$target/aar-unpacked/$name"
    rm -rf "$work"
    mkdir -p "$work"
    unzip -q -o "$aar" -d "$work"
    for jar in "$work/classes.jar" "$work"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    rm -rf "$2/module-info.class" "$2/META-INF/versions" "$2/META-INF/MANIFEST.MF"
    echo "$work"
  done
}

main_dirs=$(unpack "$target/aar/main" "$target/classes")
unpack "$target/aar/test" "$target/test-classes" >/dev/null

res_args=()
packages=()
for work in $main_dirs; do
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -n 1)")
  [ -d "$work/res" ] || continue
  # aapt 1 knows neither API 31's android:lStar (framework-res here is API 29) nor aapt2's <id/>.
  find "$work/res" -name '*.xml' -exec sed -i -E \
    -e 's/ android:lStar="[^"]*"//g' \
    -e '/<attr name="android:lStar"[^>]*\/>/d' \
    -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
  res_args+=(-S "$work/res")
done
[ -d "$root/src/main/res" ] && res_args=(-S "$root/src/main/res" "${res_args[@]}")

gen="$target/generated-r"
rm -rf "$gen"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
javac -nowarn -d "$target/classes" $(find "$gen" -name R.java)

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat >"$config/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.quaderia.transferchile
EOF
