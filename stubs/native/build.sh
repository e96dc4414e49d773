#!/bin/sh
# Builds the native stand-in (standin.c) into target/native, under every library name that the
# toolkit's loaders ask for on Linux: one real library, the other names links to it.
set -e
out="$1"
mkdir -p "$out"
java_home="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$out/libcom.calnedor.inventor.so" "$(dirname "$0")/standin.c" -lffi
for name in \
    fei_boost_system-mt fei_boost_chrono-mt fei_boost_thread-mt fei_boost_date_time-mt \
    fei_boost_filesystem-mt fei_boost_atomic-mt fei_boost_regex-mt fei_boost_log-mt \
    fei_boost_random-mt fei_boost_serialization-mt \
    fei_boost_system-mt-d fei_boost_chrono-mt-d fei_boost_thread-mt-d fei_boost_date_time-mt-d \
    fei_boost_filesystem-mt-d fei_boost_atomic-mt-d fei_boost_regex-mt-d fei_boost_log-mt-d \
    fei_boost_random-mt-d fei_boost_serialization-mt-d \
    fei_inventor_base fei_glew fei_inventor_renderEngine fei_inventor_gl fei_inventor_image \
    fei_imageAccess fei_tbb fei_tbbmalloc fei_tbbmalloc_proxy fei_inventor \
    fei_inventor_computing_algorithms fei_scaleViz fei_inventor_ui fei_inventor_license \
    fei_ldm fei_velmeTo com.calnedor.ldm com.calnedor.briberio \
    fei_inventor_io_cad com.calnedor.inventor.io.cad \
    fei_inventor_ViewerComponents fei_braroMex_services com.calnedor.braromex.rendering \
    fei_hardCopy Qt5PrintSupport fei_inventor_ui_xt Qt5OpenGL Qt5QuickWidgets \
    fei_inventor_QtViewerComponents Qt5Xml Qt5X11Extras fei_inventor_ui_qt Qt5Help \
    Qt5QuickControls2 fei_common_utils fei_common_theme fei_common_models fei_common_components \
    fei_common_periodic_table fei_common_notification_system_core \
    fei_common_notification_system_gui fei_inventor_studio com.calnedor.ivtune
do
    ln -sf libcom.calnedor.inventor.so "$out/lib$name.so"
done
