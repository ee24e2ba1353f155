#!/usr/bin/env bash
# 1) extract every AAR copied by maven-dependency-plugin (target/aar/{main,test}-files/*.aar)
#    into target/aar/{main,test}/<name>/ (classes.jar, libs/, res/, R.txt, AndroidManifest.xml)
# 2) aapt (v1): compile app res + every main AAR's res, write R.java for the app package and for
#    every AAR package (--extra-packages, same final ids), and the resource APK Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR_DIR=${AAR_DIR:-target/aar}
R_SRC=${R_SRC:-target/generated-sources/aapt}
RES_APK=${RES_APK:-target/resources.ap_}
MANIFEST=src/main/AndroidManifest.xml
# R classes the code imports beside the manifest package (same ids)
OWN_EXTRA=(net.lanmeza.android.identity br.com.fendavo.bookshelf)

for kind in main test; do
  mkdir -p "$AAR_DIR/$kind"
  for f in "$AAR_DIR/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    d="$AAR_DIR/$kind/$(basename "$f" .aar)"
    if [ ! -f "$d/.extracted" ] || [ "$f" -nt "$d/.extracted" ]; then
      rm -rf "$d"; mkdir -p "$d"
      f_abs=$(readlink -f "$f"); (cd "$d" && jar xf "$f_abs")
      # aapt2-only syntax that aapt v1 rejects:
      #  <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
      #  <attr format=".." name="android:x"/>    -> <attr name="android:x"/>     ("Attribute "android:x" has already been defined")
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e '/<attr[^>]*name="android:/ s/[[:space:]]format="[^"]*"//' {} +
        #  layout/menu/xml files referring to ids declared later: "@id/x" -> "@+id/x" ("No resource found that matches the given name")
        find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$d/.extracted"
    fi
  done
done

pkg_of() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }
app_pkg=$(pkg_of "$MANIFEST")

res_args=(-S src/main/res)       # first -S wins on duplicates: app first
extra=("${OWN_EXTRA[@]}")
for d in "$AAR_DIR"/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && res_args+=(-S "${d%/}/res")
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && extra+=("$p")
done
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

rm -rf "$R_SRC"; mkdir -p "$R_SRC" "$(dirname "$RES_APK")"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -J "$R_SRC" --extra-packages "$extra_csv" \
  -F "$RES_APK"
