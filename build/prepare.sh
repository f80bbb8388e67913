#!/usr/bin/env bash
# Run by Maven (generate-sources) before compiling:
#  - unzips each AAR's classes into target/classes (test-only AARs into target/test-classes),
#  - makes each AAR's res readable for Debian's aapt 1 and runs one aapt package over all res,
#    giving the app's R and target/resources.ap_, plus a small R per library package,
#  - writes the Robolectric test config.
set -euo pipefail
top=$1
T=$top/target
APP=com.cherepanovky.callbackit
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/assets"

res_args=()
packages=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes
  [ -f "$T/aars/main/$name.aar" ] || out=$T/test-classes
  d=$T/aar-x/$name
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
  for jar in "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/\(<attr name="android:[A-Za-z]*"\) format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$d/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  [ -n "$pkg" ] && [ "$pkg" != "$APP" ] && packages+=("$pkg")
done

aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$top/src/main/res" "${res_args[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# The app's R with open nested classes; each library package's R extends them.
appR=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$appR"
kinds=$(grep -o 'public static class [a-z_]*' "$appR" | awk '{print $4}')
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  dir=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends $APP.R.$k {}"; done
    echo "}"
  } > "$dir/R.java"
done

assets=$top/src/main/assets
[ -d "$assets" ] || assets=$T/assets
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=$APP
EOF
