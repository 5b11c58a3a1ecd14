/*
 * Builds one shared Json instance, on first read of json, that reads input loosely, writes default
 * values and can encode and decode the polymorphic hierarchies of the zoo, company, fish, farm and
 * pet models. Each polymorphic block ties a base type to its concrete subclasses. A value declared
 * as the base type is written with a class discriminator and read back into the matching subclass.
 * Five of the eleven hierarchies also name a fallback serializer for discriminators that match
 * nothing; the other six fail on them.
 */
package app.serialization2

import company.CompanyInfo
import company.Organization
import company.Person
import farm.Barn
import farm.FarmBase
import farm.Field
import farm.Orchard
import farm.Pasture
import farm.TankBase
import fish.Bass
import fish.Carp
import fish.Cod
import fish.Eel
import fish.FishBase
import fish.Halibut
import fish.Herring
import fish.Mackerel
import fish.Perch
import fish.Pike
import fish.Salmon
import fish.Sardine
import fish.Snapper
import fish.Trout
import fish.Tuna
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import pets.BirdBase
import pets.CatBase
import pets.DuckBase
import pets.FragmentBase
import pets.NestedTankBase
import pets.PetBase
import zoo.Animal
import zoo.Bird
import zoo.Cat
import zoo.Duck
import zoo.Horse
import zoo.Shark
import zoo.Zoo

/**
 * Reading json always returns the same instance. The lazy delegate builds it on first access and,
 * in its default synchronized mode, only once even across threads.
 */
val json: Json
    get() = jsonLocal

private val jsonLocal: Json by lazy {

    Json {
        // JSON Configuration Settings
        encodeDefaults = true
        // Input keys with no matching property are skipped instead of throwing, so extra fields in
        // a payload do not break decoding.
        ignoreUnknownKeys = true
        // Lenient parsing also accepts unquoted keys and string values that strict JSON rejects.
        isLenient = true

        // Add Serialization Modules for Polymorphic Usage
        serializersModule = SerializersModule {

            // A value declared as Animal is written with a discriminator that holds its subclass's
            // serial name, and on decode that name picks which of these serializers runs. Zoo is
            // registered here beside the animal kinds, so it can stand wherever an Animal is
            // expected. An unknown animal type is decoded with Cat's serializer, and any keys Cat
            // lacks are dropped by ignoreUnknownKeys.
            polymorphic(Animal::class) {
                subclass(Bird::class, Bird.serializer())
                subclass(Cat::class, Cat.serializer())
                subclass(Duck::class, Duck.serializer())
                subclass(Horse::class, Horse.serializer())
                subclass(Shark::class, Shark.serializer())
                subclass(Zoo::class, Zoo.serializer())

                // Used when the class discriminator matches no registered subclass
                defaultDeserializer { Cat.serializer() }
            }

            // An unknown company record is read through the Unspecified serializer rather than
            // failing the whole payload.
            polymorphic(CompanyInfo::class) {
                subclass(Person::class, Person.serializer())
                subclass(Organization::class, Organization.serializer())

                // Used when the class discriminator matches no registered subclass
                defaultDeserializer { CompanyInfo.Unspecified.serializer() }
            }

            // Unlike Animal, the fish fallback is a dedicated Unidentified type, so an unmatched
            // fish can be told apart from a known species after decoding.
            polymorphic(FishBase::class) {
                subclass(Cod::class, Cod.serializer())
                subclass(Salmon::class, Salmon.serializer())
                subclass(Trout::class, Trout.serializer())
                subclass(Tuna::class, Tuna.serializer())
                subclass(Carp::class, Carp.serializer())
                subclass(Pike::class, Pike.serializer())
                subclass(Perch::class, Perch.serializer())
                subclass(Bass::class, Bass.serializer())
                subclass(Eel::class, Eel.serializer())
                subclass(Herring::class, Herring.serializer())
                subclass(Mackerel::class, Mackerel.serializer())
                subclass(Sardine::class, Sardine.serializer())
                subclass(Snapper::class, Snapper.serializer())
                subclass(Halibut::class, Halibut.serializer())

                // Used when the class discriminator matches no registered subclass
                defaultDeserializer { FishBase.Unidentified.serializer() }
            }

            polymorphic(FarmBase::class) {
                subclass(Barn::class, Barn.serializer())
                subclass(Field::class, Field.serializer())
                subclass(Pasture::class, Pasture.serializer())
                subclass(Orchard::class, Orchard.serializer())

                // Used when the class discriminator matches no registered subclass
                defaultDeserializer { FarmBase.Unassigned.serializer() }
            }

            polymorphic(TankBase::class) {
                subclass(TankBase.Freshwater::class, TankBase.Freshwater.serializer())
                subclass(TankBase.Saltwater::class, TankBase.Saltwater.serializer())
                subclass(TankBase.Reef::class, TankBase.Reef.serializer())
                subclass(TankBase.Pond::class, TankBase.Pond.serializer())

                // Used when the class discriminator matches no registered subclass
                defaultDeserializer { TankBase.Empty.serializer() }
            }

            // From here on, no hierarchy sets a default deserializer. A discriminator that names
            // none of the listed subclasses makes decoding throw a SerializationException.
            // Encoding a subclass that is not listed under its base throws as well, so any new
            // subclass of these bases must be registered here.
            polymorphic(FragmentBase::class) {
                subclass(FragmentBase.Wing::class, FragmentBase.Wing.serializer())
                subclass(FragmentBase.Fin::class, FragmentBase.Fin.serializer())
            }

            polymorphic(CatBase::class) {
                subclass(CatBase.Indoor::class, CatBase.Indoor.serializer())
                subclass(CatBase.Outdoor::class, CatBase.Outdoor.serializer())
            }

            polymorphic(DuckBase::class) {
                subclass(DuckBase.Wild::class, DuckBase.Wild.serializer())
                subclass(DuckBase.Domestic::class, DuckBase.Domestic.serializer())
            }

            polymorphic(BirdBase::class) {
                subclass(BirdBase.Songbird::class, BirdBase.Songbird.serializer())
                subclass(BirdBase.Raptor::class, BirdBase.Raptor.serializer())
            }

            polymorphic(NestedTankBase::class) {
                subclass(NestedTankBase.Small::class, NestedTankBase.Small.serializer())
                subclass(NestedTankBase.Large::class, NestedTankBase.Large.serializer())
                subclass(NestedTankBase.Medium::class, NestedTankBase.Medium.serializer())
            }

            polymorphic(PetBase::class) {
                subclass(PetBase.Adopted::class, PetBase.Adopted.serializer())
                subclass(PetBase.Stray::class, PetBase.Stray.serializer())
            }
        }
    }
}
