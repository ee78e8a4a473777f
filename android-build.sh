#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (see pom.xml). Maven puts no AAR on a class path,
# so this unpacks each AAR's classes.jar and libs/*.jar into the class output (test AARs into
# target/aar-test-classes, which surefire adds to the test class path), then compiles the manifest, src/main/res and every AAR's res/ with aapt into R.java
# and the resource APK that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
framework=$1
out=$root/target
cd "$root"

rm -rf "$out/aar-x" "$out/aar-test-classes" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/classes/com/android/tools" "$out/aar-test-classes" "$out/generated-sources/r"

res_args=()
packages=()
unpack() {
    local from=$1 classes=$2 aar x jar
    for aar in "$from"/*.aar; do
        [ -e "$aar" ] || continue
        x=$out/aar-x/$(basename "$aar" .aar)
        mkdir -p "$x"
        (cd "$x" && jar xf "$aar")
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
        done
        if [ "$classes" = "$out/classes" ] && [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then
            res_args+=(-S "$x/res")
            local package
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
            # androidx.cardview keeps the R class of the first commit (src/main/java).
            [ "$package" = androidx.cardview ] || packages+=("$package")
        fi
    done
    rm -rf "$classes/META-INF/MANIFEST.MF"
}
unpack "$out/aar" "$out/classes"
unpack "$out/aar-test" "$out/aar-test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" \
    -F "$out/resources.ap_"

cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.calnetra.live
EOF
