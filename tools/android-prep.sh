#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (cwd = project basedir).
# Needs: target/aars/*.aar, target/aars-test/*.aar, target/framework-res/{AndroidManifest.xml,resources.arsc}
# (all put there by maven-dependency-plugin in 'initialize'), aapt2 (Debian package 'aapt'), unzip, zip.
# $1 = app package; $2 = the pom's exclusion list (paths under src/main/java, one per line, globs allowed).
set -euo pipefail
APP_PKG="$1"
EXCLUDES="${2:-}"
T=target
rm -rf $T/aar $T/res-flat $T/generated-sources/r $T/src-main
mkdir -p $T/aar $T/res-flat $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

# the sources that are built: src/main/java less the exclusion list
cp -r src/main/java $T/src-main
while read -r pattern; do
  [ -n "$pattern" ] && ( cd $T/src-main && eval "rm -rf -- $pattern" )
done <<< "$EXCLUDES"

# framework resource table for aapt2 -I (API 34: has android:attr/lStar; Debian aapt2 can't parse API 35's)
FW=$T/framework-res/android-framework.apk
( cd $T/framework-res && rm -f android-framework.apk && zip -q -0 android-framework.apk AndroidManifest.xml resources.arsc )

pkgs=()
overlays=()
for aar in $T/aars/*.aar; do d=$T/aar/$(basename "$aar" .aar); mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; done
# Debian aapt2 (Android 10) knows no <macro> (material 1.6+): inline them
java tools/ExpandMacros.java $T/aar src/main/res
unpack() {  # $1 = aar file, $2 = classes destination
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar); d=$T/aar/$name
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
  true
}
for aar in $T/aars/*.aar; do
  unpack "$aar" $T/classes
  name=$(basename "$aar" .aar); d=$T/aar/$name
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/res-flat/$name.zip
    overlays+=(-R $T/res-flat/$name.zip)
  fi
  # an R class for every library that has resources or an R.txt with entries
  if [ -n "$pkg" ] && [ -s "$d/R.txt" -o -d "$d/res" ]; then pkgs+=("$pkg"); fi
done
# AARs that only the tests use (androidx.test:monitor, ...): classes only, into test-classes
for aar in $T/aars-test/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
# the committed R classes of the app and of the pass library are the source of truth: no generated R for them
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx -e "$APP_PKG" -e com.raltebex.pms | paste -sd: -)
RJAVA=(src/main/java/com/raltebex/gurugaman/R.java src/main/java/com/raltebex/pms/R.java)
link() {
  aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml \
    --min-sdk-version 21 --target-sdk-version 34 \
    --auto-add-overlay "${overlays[@]}" -R $T/res-flat/app.zip -A src/main/assets \
    --java $T/generated-sources/r --extra-packages "$extra" "$@"
}
# two passes: the first recovers the real names of dotted resources, the second pins the committed ids
link --emit-ids $T/first-ids.txt
java tools/RIds.java "$APP_PKG" --names $T/first-ids.txt "${RJAVA[@]}" > $T/stable-ids.txt
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
link --stable-ids $T/stable-ids.txt --emit-ids $T/emitted-ids.txt
rm -f $T/generated-sources/r/com/raltebex/gurugaman/R.java $T/generated-sources/r/com/raltebex/pms/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $(ls $T/aars | wc -l) AARs, R for $(echo "$extra" | tr : '\n' | wc -l) library packages"
