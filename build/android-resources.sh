#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into the class folders, res and assets
# for aapt), then links the app's resources with aapt: R.java for every package and the resource
# apk that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() packages=()
for scope in compile test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for aar in "$T"/aars/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [ "$scope" = compile ] || continue
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -A "$T/assets" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.misalia.math
PROPS
