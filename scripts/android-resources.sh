#!/bin/bash
# Puts the AndroidX AARs' classes on the class path and makes R and the resource apk with aapt.
set -e
cd "$(dirname "$0")/.."
res=() packages=()
for aar in target/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") dir=target/aar/$(basename "$aar" .aar)
  out=target/classes; [ "$scope" = test ] && out=target/test-classes
  rm -rf "$dir"; mkdir -p "$dir" "$out"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  if [ "$scope" != test ] && [ -s "$dir/R.txt" ]; then
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'
      res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J target/generated-sources/r -F target/app.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.solnotro.bigfontclear\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/app.ap_" > target/test-classes/com/android/tools/test_config.properties
