#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) at generate-sources, after the .aar dependencies are copied to
# target/aar: puts their classes on the classpath (target/classes) and has Debian's aapt make R for
# the app and both support libraries, and the resource apk that Robolectric reads.
set -e
cd target/aar
for aar in *.aar; do
  rm -rf "${aar%.aar}"
  unzip -qo "$aar" -d "${aar%.aar}"
  unzip -qo "${aar%.aar}/classes.jar" -d ../classes
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview \
  -M src/main/AndroidManifest.xml -S src/main/res \
  -S target/aar/appcompat-v7/res -S target/aar/recyclerview-v7/res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
