#!/usr/bin/env bash
# Links the app's Android resources with Debian's aapt and puts the AARs' classes on the class path.
# Run by Maven (generate-sources) after the AARs are unpacked into target/aar/{main,test}.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# AARs: unpack each once; classes of main ones into target/classes, of test-only ones into target/test-classes
unpack() { # list-file dest-classes scope
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
    if [ ! -f "$dir/.in-main" ] && [ ! -f "$dir/.in-$3" ]; then
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
      done
      touch "$dir/.in-$3"
    fi
    echo "$dir"
  done
}
main_aars=$(unpack $T/aar-main.txt $T/classes main)
unpack $T/aar-test.txt $T/test-classes test > /dev/null

# resources: the app's, then each library's, with an R class for every library package
args=(-S src/main/res)
packages=()
for aar in $main_aars; do aar=$aar/
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    args+=(-S "${aar}res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${args[@]}" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$extra"

# Robolectric reads the linked resources in binary mode
root=$(pwd)
case $T in /*) ap=$T/resources.ap_ ;; *) ap=$root/$T/resources.ap_ ;; esac
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$ap
android_custom_package=com.ixderio.zsirozas
PROPS
