#!/usr/bin/env bash
# Puts each AAR's classes on the class path and makes R and the resource package with aapt.
# Run by Maven (generate-sources) from the project's root.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-res
unpack() { # unpack AAR into CLASSES_DIR
    local aar=$1 into=$2 tmp
    tmp=$(mktemp -d)
    unzip -q -o "$aar" -d "$tmp"
    [ -f "$tmp/classes.jar" ] && unzip -qq -o "$tmp/classes.jar" -d "$into" -x 'META-INF/*' 2>/dev/null || true
    for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$into" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -n "$(find "$tmp/res" -type f 2>/dev/null | head -1)" ]; then
        local pkg dir
        pkg=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        dir=$t/aar-res/$pkg
        rm -rf "$dir"; cp -r "$tmp/res" "$dir"
        # aapt v1 does not take <id name="x"/>
        find "$dir" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        echo "$pkg" >> $t/aar-res/packages
    fi
    rm -rf "$tmp"
}
rm -f $t/aar-res/packages
for a in $t/aars/*.aar; do unpack "$a" $t/classes; done
for a in $t/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" $t/test-classes; done
args=()
sort -u -o $t/aar-res/packages $t/aar-res/packages
for p in $(cat $t/aar-res/packages); do args+=(-S "$t/aar-res/$p"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r --extra-packages "$(paste -sd: $t/aar-res/packages)" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=app.webshell
END
