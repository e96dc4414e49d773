/*
 * Stand-in for the calnedor toolkit's native engine (the engine itself cannot be had).
 * One small library, loaded under every name the toolkit's loaders ask for. On load it asks
 * com.calnedor.internal.NativeStandIn to list the toolkit's native methods and binds each one,
 * through a libffi closure, to a handler that boxes the arguments and calls
 * NativeStandIn.call(owner, name, signature, self, args), then unboxes its result.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    ffi_cif cif;
    ffi_type **types;
    char *params;      /* one JNI type letter per parameter, 'L' for objects and arrays */
    char ret;
    jclass owner;
    jstring name;
    jstring sig;
    jboolean isStatic;
} Binding;

static jclass standIn, objectClass, numberClass, booleanClass, characterClass;
static jmethodID callId, longValueId, doubleValueId, booleanValueId, charValueId;
static jclass boxClass[128];
static jmethodID boxId[128];

static ffi_type *ffiType(char c) {
    switch (c) {
    case 'Z': return &ffi_type_uint8;
    case 'B': return &ffi_type_sint8;
    case 'C': return &ffi_type_uint16;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'F': return &ffi_type_float;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default:  return &ffi_type_pointer;
    }
}

/* Reads one type of a JNI signature at *p, moves past it and returns its letter. */
static char nextType(const char **p) {
    char c = **p;
    while (**p == '[') (*p)++;
    if (**p == 'L') *p = strchr(*p, ';');
    (*p)++;
    return c == '[' ? 'L' : c;
}

static jobject box(JNIEnv *env, char c, void *value) {
    switch (c) {
    case 'Z': return (*env)->CallStaticObjectMethod(env, boxClass['Z'], boxId['Z'], *(jboolean *) value);
    case 'B': return (*env)->CallStaticObjectMethod(env, boxClass['B'], boxId['B'], *(jbyte *) value);
    case 'C': return (*env)->CallStaticObjectMethod(env, boxClass['C'], boxId['C'], *(jchar *) value);
    case 'S': return (*env)->CallStaticObjectMethod(env, boxClass['S'], boxId['S'], *(jshort *) value);
    case 'I': return (*env)->CallStaticObjectMethod(env, boxClass['I'], boxId['I'], *(jint *) value);
    case 'J': return (*env)->CallStaticObjectMethod(env, boxClass['J'], boxId['J'], *(jlong *) value);
    case 'F': return (*env)->CallStaticObjectMethod(env, boxClass['F'], boxId['F'], (double) *(jfloat *) value);
    case 'D': return (*env)->CallStaticObjectMethod(env, boxClass['D'], boxId['D'], *(jdouble *) value);
    default:  return *(jobject *) value;
    }
}

static void handler(ffi_cif *cif, void *ret, void **args, void *data) {
    Binding *b = data;
    JNIEnv *env = *(JNIEnv **) args[0];
    int n = (int) strlen(b->params);
    jobjectArray boxed = (*env)->NewObjectArray(env, n, objectClass, NULL);
    for (int i = 0; i < n; i++)
        (*env)->SetObjectArrayElement(env, boxed, i, box(env, b->params[i], args[i + 2]));
    jobject self = b->isStatic ? NULL : *(jobject *) args[1];
    jobject result = (*env)->CallStaticObjectMethod(env, standIn, callId, b->owner, b->name, b->sig, self, boxed);
    if ((*env)->ExceptionCheck(env)) result = NULL;
    switch (b->ret) {
    case 'V': break;
    case 'Z': *(ffi_arg *) ret = result ? (*env)->CallBooleanMethod(env, result, booleanValueId) : 0; break;
    case 'C': *(ffi_arg *) ret = result ? (*env)->CallCharMethod(env, result, charValueId) : 0; break;
    case 'B': case 'S': case 'I':
        *(ffi_sarg *) ret = result ? (ffi_sarg) (*env)->CallLongMethod(env, result, longValueId) : 0; break;
    case 'J': *(jlong *) ret = result ? (*env)->CallLongMethod(env, result, longValueId) : 0; break;
    case 'F': *(jfloat *) ret = result ? (jfloat) (*env)->CallDoubleMethod(env, result, doubleValueId) : 0; break;
    case 'D': *(jdouble *) ret = result ? (*env)->CallDoubleMethod(env, result, doubleValueId) : 0; break;
    default:  *(jobject *) ret = result; break;
    }
}

/* NativeStandIn.register(Class owner, String name, String signature, boolean isStatic) */
static void JNICALL bind(JNIEnv *env, jclass cls, jclass owner, jstring name, jstring sig, jboolean isStatic) {
    Binding *b = calloc(1, sizeof(Binding));
    const char *s = (*env)->GetStringUTFChars(env, sig, NULL);
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    b->params = calloc(strlen(s) + 1, 1);
    b->types = calloc(strlen(s) + 2, sizeof(ffi_type *));
    b->types[0] = &ffi_type_pointer;
    b->types[1] = &ffi_type_pointer;
    int count = 0;
    const char *p = s + 1;
    while (*p != ')') {
        char c = nextType(&p);
        b->params[count] = c;
        b->types[count + 2] = ffiType(c);
        count++;
    }
    p++;
    b->ret = nextType(&p);
    b->owner = (*env)->NewGlobalRef(env, owner);
    b->name = (*env)->NewGlobalRef(env, name);
    b->sig = (*env)->NewGlobalRef(env, sig);
    b->isStatic = isStatic;
    void *code;
    ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    if (closure && ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, count + 2, ffiType(b->ret), b->types) == FFI_OK
            && ffi_prep_closure_loc(closure, &b->cif, handler, b, code) == FFI_OK) {
        JNINativeMethod method = { (char *) n, (char *) s, code };
        (*env)->RegisterNatives(env, owner, &method, 1);
    }
    (*env)->ReleaseStringUTFChars(env, sig, s);
    (*env)->ReleaseStringUTFChars(env, name, n);
}

static void boxer(JNIEnv *env, char c, const char *cls, const char *sig) {
    jclass k = (*env)->FindClass(env, cls);
    boxClass[(int) c] = (*env)->NewGlobalRef(env, k);
    boxId[(int) c] = (*env)->GetStaticMethodID(env, k, "valueOf", sig);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    static int loaded = 0;
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK) return JNI_ERR;
    if (loaded++) return JNI_VERSION_1_8;
    standIn = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/calnedor/internal/NativeStandIn"));
    if (!standIn) return JNI_ERR;
    objectClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
    numberClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Number"));
    booleanClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Boolean"));
    characterClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Character"));
    longValueId = (*env)->GetMethodID(env, numberClass, "longValue", "()J");
    doubleValueId = (*env)->GetMethodID(env, numberClass, "doubleValue", "()D");
    booleanValueId = (*env)->GetMethodID(env, booleanClass, "booleanValue", "()Z");
    charValueId = (*env)->GetMethodID(env, characterClass, "charValue", "()C");
    boxer(env, 'Z', "java/lang/Boolean", "(Z)Ljava/lang/Boolean;");
    boxer(env, 'B', "java/lang/Byte", "(B)Ljava/lang/Byte;");
    boxer(env, 'C', "java/lang/Character", "(C)Ljava/lang/Character;");
    boxer(env, 'S', "java/lang/Short", "(S)Ljava/lang/Short;");
    boxer(env, 'I', "java/lang/Integer", "(I)Ljava/lang/Integer;");
    boxer(env, 'J', "java/lang/Long", "(J)Ljava/lang/Long;");
    boxer(env, 'F', "java/lang/Float", "(F)Ljava/lang/Float;");
    boxer(env, 'D', "java/lang/Double", "(D)Ljava/lang/Double;");
    callId = (*env)->GetStaticMethodID(env, standIn, "call",
            "(Ljava/lang/Class;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
    JNINativeMethod reg = { "register", "(Ljava/lang/Class;Ljava/lang/String;Ljava/lang/String;Z)V", (void *) bind };
    (*env)->RegisterNatives(env, standIn, &reg, 1);
    jmethodID bindAll = (*env)->GetStaticMethodID(env, standIn, "bindAll", "()V");
    (*env)->CallStaticVoidMethod(env, standIn, bindAll);
    return (*env)->ExceptionCheck(env) ? JNI_ERR : JNI_VERSION_1_8;
}
