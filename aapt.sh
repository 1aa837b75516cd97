#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (main) and target/aar-test (Robolectric's),
# puts their classes on the class paths, and builds R and the resource apk with Debian's aapt.
set -e
T=target
unpack() { # $1: folder of AARs, $2: where their classes go
    for aar in $(find "$T/$1" -name '*.aar' | sort); do
        dir="$T/aar-x/${aar#$T/}"; dir="${dir%.aar}"
        rm -rf "$dir"; mkdir -p "$dir" "$T/$2"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/$2" -x 'META-INF/*'
        done
        [ -d "$dir/res" ] && RES="$RES -S $dir/res"
    done
    return 0
}
RES=""
unpack aar classes
MAIN_RES="$RES"
unpack aar-test test-classes
mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $MAIN_RES -A src/main/assets \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.transition:android.support.v7.cardview:android.support.coordinatorlayout \
    -J "$T/generated-sources/aapt" -F "$T/app.ap_"
