#!/usr/bin/env bash
# Runs in target/ during generate-sources: unpacks the AARs that copy-dependencies left in aars/,
# puts their classes into classes/, makes R with aapt (this module and the support libraries that
# use their own R) and writes Robolectric's test_config.properties.
set -e
base=$(dirname "$(readlink -f "$0")")
rm -rf aar r; mkdir -p aar r classes test-classes/com/android/tools
S=''; P=com.duowan.mobile.aar
for a in aars/*.aar; do
    n=aar/$(basename $a .aar); unzip -qo $a -d $n
    for j in $n/classes.jar $n/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d classes; fi; done
    # androidx res clashes with support-compat 28: their classes are enough
    case $n in aar/androidx.*) continue;; esac
    if [ -d $n/res ]; then
        S="$S -S $n/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)"
    fi
done
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -S $base/src/main/res $S \
    --extra-packages $P -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.duowan.mobile.aar\n' \
    $base/src/main/AndroidManifest.xml $PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
