#!/usr/bin/env bash
# Android resource/AAR step of the Maven build (run by exec-maven-plugin in generate-sources,
# working directory = project root). Needs: bash, a JDK (jar), aapt + android-framework-res (apt).
# Input : target/aars/{compile,test}/*.aar   (maven-dependency-plugin:copy-dependencies)
# Output: target/aar/<groupId.artifactId>/    each AAR unpacked (classes.jar, res/, AndroidManifest.xml)
#         target/classes/                     classes of every compile-scope AAR (javac + surefire see them)
#         target/aar-test-classes/            classes of test-scope AARs (androidx.test:monitor ...)
#         target/generated-sources/r/         R.java for the app package and every AAR package
#         target/resources.ap_                binary resources.arsc + res/ + manifest (read by Robolectric)
#         target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=src/main/AndroidManifest.xml

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-prep: needs 'aapt' and $FRAMEWORK_RES -> apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

has_files() { [ -d "$1" ] && [ -n "$(find "$1" -type f -print -quit)" ]; }
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
unzip_to() { # $1 = zip file, $2 = destination directory
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (src=$(realpath "$1"); cd "$2" && jar xf "$src"); fi
}

APP_PACKAGE=$(manifest_package "$MANIFEST")
rm -rf "$T/aar" "$T/aar-test-classes" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar-test-classes" "$T/generated-sources/r"

res_args=() asset_args=() pkgs=(com.gartatix.ml.vest)   # the app's second R namespace (imported by the vest screens)
has_files src/main/assets && asset_args+=(-A src/main/assets)
for scope in compile test; do
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip_to "$aar" "$dir"
    dest="$T/classes"; [ "$scope" = test ] && dest="$T/aar-test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip_to "$jar" "$dest"
    done
    [ "$scope" = compile ] || continue
    has_files "$dir/res" && res_args+=(-S "$dir/res")
    has_files "$dir/assets" && asset_args+=(-A "$dir/assets")
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && pkgs+=("$pkg")
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/aar-test-classes/META-INF/MANIFEST.MF"
extra_args=()   # R classes for every library package (classes.jar references them, AARs ship none)
[ ${#pkgs[@]} -gt 0 ] && extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")

cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
     -M "$MANIFEST" -S src/main/res "${res_args[@]}" "${asset_args[@]}"
     -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" "${extra_args[@]}"
     -F "$T/resources.ap_")
printf '%q ' "${cmd[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
echo "android-prep: aapt with $(( ${#res_args[@]} / 2 + 1 )) res dirs, ${#pkgs[@]} extra R packages (see $T/aapt-command.txt)"
"${cmd[@]}"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
