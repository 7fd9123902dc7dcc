#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied
# to target/aars/{app,test}, makes R.java and the resource package (target/app.ap_) with Debian's
# aapt, and puts the AARs' classes on the main (app) or test class path.
set -e
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" && mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=() PKGS=()
for scope in app test; do
  for a in "$T"/aars/$scope/*.aar; do
    [ -e "$a" ] || continue
    d="$T/aar/$scope/$(basename "$a" .aar)"
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'
    done
    [ $scope = app ] || continue
    # support-compat's resources clash with androidx.core's attributes; only its classes are needed
    case "$d" in *support-compat*) rm -rf "$d/res" ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 does not know the <id name="x"/> shorthand
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      RES+=(-S "$d/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/app.ap_"
# aapt v1 refuses the festival assets' Chinese file names, so jar adds the assets (with UTF-8 names)
jar --update --no-manifest --file "$(cd "$T" && pwd)/app.ap_" -C src/main assets
