#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called by exec-maven-plugin, phase
# generate-sources, after maven-dependency-plugin copied every AAR to target/aars/{main,test}
# in phase initialize):
#   1. unzip every AAR; its classes (classes.jar + libs/*.jar) go onto the class path:
#        main AARs      -> target/classes       (compile + test class path)
#        test-only AARs -> target/test-classes  (test class path only)
#   2. aapt (v1, Debian package "aapt") links src/main/res with the res of every AAR against
#      framework-res.apk -> R.java for the app package AND every library package (same ids)
#      and a resource apk (target/android/resources.ap_) that Robolectric loads.
#   3. com/android/tools/test_config.properties (the file AGP writes for Robolectric).
# Inputs come as environment variables from the pom (see exec-maven-plugin configuration).
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${AAR_MAIN_DIR:?}" "${AAR_TEST_DIR:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}"
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-35}
AAPT=${AAPT:-aapt}

die() { echo "android-prepare: ERROR: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found: apt-get install -y aapt android-framework-res"
command -v unzip >/dev/null || die "'unzip' not found: apt-get install -y unzip"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found: apt-get install -y android-framework-res"

SRC_MAIN=$BASEDIR/src/main
ANDROID_OUT=$BUILD_DIR/android
R_OUT=$BUILD_DIR/generated-sources/r
CFG_DIR=$BUILD_DIR/generated-test-resources/android/com/android/tools
mkdir -p "$ANDROID_OUT" "$R_OUT" "$CFG_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# ---------------------------------------------------------------- 1. AAR classes
# unzip exit codes: 0 ok, 1 warnings, 11 "no matching files" (classes.jar holding only a manifest)
unzip_ok() { [ "$1" -eq 0 ] || [ "$1" -eq 1 ] || [ "$1" -eq 11 ]; }
unzip_jar() { # <jar> <class folder>
  local rc=0
  unzip -qqo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
      'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' || rc=$?
  unzip_ok "$rc" || die "unzip $1 failed ($rc)"
}
# <folder holding *.aar (copied there by maven-dependency-plugin)> <destination class folder>
# Each AAR is unpacked to <folder>/<name>/ (res, assets, manifest, R.txt are used below);
# its classes.jar and libs/*.jar are unzipped into the class folder.
unpack_aars() {
  local root=$1 dest=$2 skip=${3:-} stamp=$2/.aar-classes.stamp n=0 aar dir rc
  [ -d "$root" ] || return 0
  if [ -f "$stamp" ] && [ -z "$(find "$root" -maxdepth 1 -name '*.aar' -newer "$stamp" -print -quit)" ]; then
    return 0   # no AAR changed since the last build
  fi
  find "$root" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
  for aar in "$root"/*.aar; do
    [ -f "$aar" ] || continue
    # the test folder also receives the main AARs (copy-dependencies has no "test only" scope)
    if [ -n "$skip" ] && [ -f "$skip/$(basename "$aar")" ]; then continue; fi
    dir=${aar%.aar}
    rc=0; unzip -qqo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'assets/*' \
        'AndroidManifest.xml' 'R.txt' || rc=$?
    unzip_ok "$rc" || die "unzip $aar failed ($rc)"
    # aapt v1 does not know the AAPT2-only <id name="x"/> element (lifecycle-runtime >= 2.3.0,
    # profileinstaller, startup ...): rewrite it to the equivalent <item type="id" name="x"/>.
    if [ -d "$dir/res" ] && grep -rlq '<id ' "$dir/res" --include='*.xml'; then
      grep -rl '<id ' "$dir/res" --include='*.xml' | xargs sed -i -E 's#<id( +name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g'
      echo "android-prepare: rewrote <id> resources of $(basename "$dir") for aapt v1"
    fi
    [ -f "$dir/classes.jar" ] && unzip_jar "$dir/classes.jar" "$dest"
    if [ -d "$dir/libs" ]; then
      while IFS= read -r -d '' jar; do unzip_jar "$jar" "$dest"; done \
        < <(find "$dir/libs" -name '*.jar' -print0 | sort -z)
    fi
    n=$((n+1))
  done
  touch "$stamp"
  echo "android-prepare: $n AAR(s) from ${root#"$BASEDIR"/} -> classes in ${dest#"$BASEDIR"/}"
}
unpack_aars "$AAR_MAIN_DIR" "$CLASSES_DIR"
unpack_aars "$AAR_TEST_DIR" "$TEST_CLASSES_DIR" "$AAR_MAIN_DIR"

# ---------------------------------------------------------------- 2. resources
# Manifest handed to aapt and to Robolectric: src/main/AndroidManifest.xml plus <uses-sdk>
# when it has none (AGP would take it from build.gradle; Robolectric reads targetSdk from it).
SRC_MANIFEST=$SRC_MAIN/AndroidManifest.xml
[ -f "$SRC_MANIFEST" ] || die "$SRC_MANIFEST is missing"
MANIFEST=$ANDROID_OUT/AndroidManifest.xml
if grep -q '<uses-sdk' "$SRC_MANIFEST"; then
  cp "$SRC_MANIFEST" "$MANIFEST"
else
  awk -v u="    <uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" />" '
    !done && /<application|<\/manifest>/ { print u; done=1 } { print }' "$SRC_MANIFEST" > "$MANIFEST"
fi

# Library folders, in resource priority order (aapt v1: the first -S wins on a duplicate).
# Default order: name order (the current AARs define no resource twice, so order does not
# matter today); build-tools/aar-priority.txt may list AARs that must come first
# (one AAR file name without .aar per line, e.g. material-1.2.1).
mapfile -t AARS < <(find "$AAR_MAIN_DIR" -mindepth 1 -maxdepth 1 -type d | sort)
if [ -f "$BASEDIR/build-tools/aar-priority.txt" ]; then
  mapfile -t FIRST < <(grep -v '^\s*#' "$BASEDIR/build-tools/aar-priority.txt" | sed '/^\s*$/d')
  ORDERED=()
  for f in "${FIRST[@]}"; do for a in "${AARS[@]}"; do [ "$(basename "$a")" = "$f" ] && ORDERED+=("$a"); done; done
  for a in "${AARS[@]}"; do case " ${ORDERED[*]} " in *" $a "*) ;; *) ORDERED+=("$a");; esac; done
  AARS=("${ORDERED[@]}")
fi

RES_ARGS=()
[ -d "$SRC_MAIN/res" ] && RES_ARGS+=(-S "$SRC_MAIN/res")
PKGS=()
ASSETS=$ANDROID_OUT/assets
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for a in "${AARS[@]}"; do
  if [ -d "$a/res" ] && [ -n "$(find "$a/res" -type f -print -quit)" ]; then RES_ARGS+=(-S "$a/res"); fi
  [ -d "$a/assets" ] && cp -r "$a/assets/." "$ASSETS/"
  pkg=$(grep -o 'package="[^"]*"' "$a/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # a library gets an R class when its R.txt lists symbols (its code reads <pkg>.R.*)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$a/R.txt" ]; then PKGS+=("$pkg"); fi
done
[ -d "$SRC_MAIN/assets" ] && cp -r "$SRC_MAIN/assets/." "$ASSETS/"
EXTRA_ARGS=()
if [ "${#PKGS[@]}" -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)")
fi

APK=$ANDROID_OUT/resources.ap_
STAMP=$ANDROID_OUT/.aapt.stamp
INPUTS=("$SRC_MANIFEST" "$CLASSES_DIR/.aar-classes.stamp" "$BASEDIR/build-tools")
[ -d "$SRC_MAIN/res" ] && INPUTS+=("$SRC_MAIN/res")
[ -d "$SRC_MAIN/assets" ] && INPUTS+=("$SRC_MAIN/assets")
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -f "$R_OUT/${APP_PACKAGE//.//}/R.java" ] \
   && [ -z "$(find "${INPUTS[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "android-prepare: resources up to date"
else
  rm -rf "$R_OUT" "$APK"; mkdir -p "$R_OUT"
  ASSET_ARGS=()
  [ -n "$(ls -A "$ASSETS")" ] && ASSET_ARGS=(-A "$ASSETS")
  "$AAPT" package -f -m --auto-add-overlay --no-crunch \
      -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
      "${EXTRA_ARGS[@]}" -J "$R_OUT" -F "$APK" \
      > "$ANDROID_OUT/aapt.log" 2>&1 || { cat "$ANDROID_OUT/aapt.log" >&2; die "aapt failed"; }
  touch "$STAMP"
  echo "android-prepare: aapt linked $(( ${#RES_ARGS[@]} / 2 )) res folder(s); R classes: $APP_PACKAGE + ${#PKGS[@]} library package(s)"
fi

# ---------------------------------------------------------------- 3. Robolectric config
# Keys read by Robolectric's DefaultManifestFactory (android_merged_assets is informational).
cat > "$CFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
