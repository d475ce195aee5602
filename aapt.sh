# Run by Maven before compiling: unpacks the AARs that it copied to target/aar, puts their classes beside
# the app's, makes R for the app and each library with aapt, and shows Robolectric the resources.
set -e
t=target S= P=
for a in $t/aar/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $t/classes; done
    [ ! -d $d/res ] || S="$S -S $d/res"
    [ ! -s $d/R.txt ] || P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p $t/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J $t/r -F $t/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.jallavex.yacine\n' \
    $PWD/$t/app.ap_ $PWD/src/main/AndroidManifest.xml > $t/test-classes/com/android/tools/test_config.properties
