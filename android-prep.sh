#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR of the build (transitive ones too) to $T/aar/*.aar.
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so they are on the
#     compile and test class path;
#  2. runs aapt over src/main/res plus every AAR's res/: R.java for the app and for each
#     library package (--extra-packages), R2.java for ButterKnife, and the resource APK
#     that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
# Usage: android-prep.sh <project.basedir> <project.build.directory> [pkg1:pkg2...]
#   pkg1:pkg2... = more packages whose code imports their own R / R2 (other modules' code).
set -eu
B=$1 T=$2 MORE=${3:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk  # apt-get install aapt android-framework-res
GEN=$T/generated-sources/r
STAMP=$T/aar/.done

# Nothing changed since the last run: skip (aapt + unzip take a few seconds).
if [ -f "$STAMP" ] && [ -z "$(find "$0" "$B/pom.xml" "$B/src/main/res" "$B/src/main/AndroidManifest.xml" "$B/src/main/assets" "$T/aar" -newer "$STAMP" -name '*' ! -type d 2>/dev/null | head -1)" ]; then
  exit 0
fi

command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "android-prep.sh: needs Debian's aapt: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p "$T/classes" "$GEN"
RES="" PKGS="" ASSETS=""
[ -d "$B/src/main/assets" ] && ASSETS="-A $B/src/main/assets"
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  # 1. classes
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  # 2. resources; aapt (v1) is stricter than the aapt2 these AARs were built with:
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    RES="$RES -S $d/res"
  fi
  [ -d "$d/assets" ] && ASSETS="$ASSETS -A $d/assets"
  # a library whose R.txt lists symbols has code that reads <its package>.R
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done

# App resources first: with several -S, aapt takes the first match.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES $ASSETS \
  -I "$FRAMEWORK" --extra-packages "${PKGS#:}${MORE:+:$MORE}" \
  -J "$GEN" -F "$T/resources.ap_"

# R2: the app's R (and each $MORE package's) under another name; its ids are constants,
# as @BindView(R2.id.x) needs.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
for p in $APP_PKG $(echo "$MORE" | tr : ' '); do
  dir=$GEN/$(echo "$p" | tr . /)
  sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

touch "$STAMP"
