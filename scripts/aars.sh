#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks each AAR that target/aar holds, puts its classes into
# target/classes, and runs aapt once over the app's resources and every AAR's, which gives the R
# classes (the app's and each AAR package's) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
unpacked=target/aar-unpacked
rm -rf "$unpacked"
mkdir -p "$unpacked" target/classes target/generated-sources/r
resources=()
packages=()
for aar in target/aar/*.aar; do
    dir="$unpacked/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd target/classes && jar xf "../../$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        resources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    "${resources[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
