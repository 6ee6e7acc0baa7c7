#!/usr/bin/env bash
# Run by Maven (generate-sources) after it wrote target/aars.txt: unpacks each library AAR (its
# classes into target/classes, its res/ for aapt), runs Debian's aapt over the app's and the
# libraries' resources (R for every package, target/res.apk) and writes the config that tells
# Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/gen
mkdir -p $t/aar $t/gen $t/classes $t/tmp $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for aar in $(tr ':' ' ' < $t/aars.txt); do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know two aapt2 spellings; these are the same resources in its own.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/res.apk
android_custom_package=com.weltarex.speechtotext.voicetyping.dictation.keyboard
EOF
