#!/usr/bin/env bash
# Does the Android build tools' part of the build with Debian's aapt: unpacks the AARs that Maven
# copied into target/aar (target/aar-test for the tests), links their resources with the app's into
# target/resources.ap_, writes R for the app and for each library package, puts the libraries'
# classes where javac and the tests find them, and tells Robolectric where the resources are.
set -euo pipefail
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for a in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
    name=$(basename "$a" .aar)
    d="$t/aar-x/$name"
    unzip -qo "$a" -d "$d"
    out="$t/classes"
    [[ $a == "$t"/aar-test/* ]] && out="$t/test-classes"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    [ "$out" = "$t/classes" ] && pkgs+=("$pkg")
    [ -d "$d/res" ] || continue
    # aapt (v1) reads older resource XML: ids as items, no format on android: attrs, @+id in layouts
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|="@id/|="@+id/|g' {} +
    # the first -S wins: material and appcompat before the rest, core last
    case $name in
        material-*) res=(-S "$d/res" "${res[@]}") ;;
        core-1*) last="$d/res" ;;
        *) res+=(-S "$d/res") ;;
    esac
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -S "$last" \
    -J "$t/generated-sources/r" --output-text-symbols "$t" -F "$t/resources.ap_"

# each library reads its own R: one whose classes extend the app's, which holds every id
app="$t/generated-sources/r/cristo/es/todo/R.java"
sed -i 's/public static final class/public static class/' "$app"
types=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$app")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    dir="$t/generated-sources/r/${pkg//.//}"
    mkdir -p "$dir"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for ty in $types; do echo "    public static class $ty extends cristo.es.todo.R.$ty {}"; done
        echo "}"
    } > "$dir/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=cristo.es.todo
PROPS
