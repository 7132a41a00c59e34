#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies has put
# every AAR in target/aar. Unpacks each AAR, puts its classes.jar (+ libs/*.jar) on the class path
# by extracting them into target/classes, and compiles the app's and the libraries' resources with
# aapt v1 into target/app.ap_ (read by Robolectric) plus R for the app and every library.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r
res=() pkgs=
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects redeclaring a framework attr with a format (constraintlayout 2.x:
    # <attr format="float" name="android:alpha"/> -> 'Attribute "android:alpha" has already been defined')
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
    # aapt v1 knows API 29's framework attrs; core 1.9 (ContextCompat.registerReceiver) names android:lStar (API 31):
    # it is declared as a library attr here and its R field gets the name the library reads (sed after aapt below)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<attr name="android:lStar"/>#<attr name="lStarFramework" format="float"/>#' {} +
    res+=(-S "$d/res")
    pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):
  fi
done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/app.ap_
# R.java for the app and the libraries is compiled here: the checked-in src/main/java/.../R.java
# (the old build's output) stays out of the build, and the compiler's exclude of that path would
# also drop a generated R in a source root.
find $T/generated-sources/r -name R.java > $T/r-sources.txt
xargs sed -i 's/ColorStateListItem_lStarFramework/ColorStateListItem_android_lStar/' < $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt
